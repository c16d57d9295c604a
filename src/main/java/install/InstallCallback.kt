package install

import app.download.DownloadRequest
import app.model2.TagRegistry

/**
 * Hears the install prompt's downloads once all their bytes are on disk (DownloadManager.callback)
 * and hands the file to the package installer.
 */
object InstallCallback : (DownloadRequest) -> Unit {

    override fun invoke(request: DownloadRequest) {
        TagRegistry.listener.installApk(request.info.packageName, request.installFile())
    }
}
