package common

import app.account.ApiClientFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Sends a file to the simo file store.
 */
object FileUploader {
    /**
     * Uploads file as the form part "file" on the IO dispatcher of scope and returns the stored
     * file's url; null when the upload failed or the server kept nothing.
     */
    suspend fun upload(scope: CoroutineScope, file: File): String? = scope.async(Dispatchers.IO) {
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        )
        runCatching { ApiClientFactory.serviceApi.uploadFile(listOf(part)) }
            .getOrNull()?.takeIf { it.isSuccess }?.data?.url
    }.await()
}
