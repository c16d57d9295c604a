/*
 * Retrofit POST endpoint that sends a RequestBean as the body and the access key as the ACCESS-KEY
 * header, returning a call for the upgrade status.
 */
package app.upgrade2;

import com.transsion.upgradesdk.bean.RequestBean;
import com.transsion.upgradesdk.bean.UpgradeStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 远程升级：请求远程平台检查更新
 */
public interface UpgradeService2 {

    @POST("app/upgrade/issued")
    Call<UpgradeStatus> checkUpgrade(@Body RequestBean request, @Header("ACCESS-KEY") String accessKey);
}
