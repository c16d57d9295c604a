/*
 * Retrofit endpoints that fetch a per-package JSON list of upgrade entries from three path
 * variants. Each takes the package name as a path segment and a timestamp as a query parameter.
 */
package app.upgrade2;

import com.transsion.upgradesdk.bean.UpgradeData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface UpgradeListService {

    @GET("appUpgrade/{pkgName}.json")
    Call<List<UpgradeData>> getUpgrades(@Path("pkgName") String pkgName, @Query("timestamp") long time);

    @GET("appUpgradeInd/{pkgName}.json")
    Call<List<UpgradeData>> getUpgradeInd(@Path("pkgName") String pkgName, @Query("timestamp") long time);

    @GET("appUpgradeEE1/{pkgName}.json")
    Call<List<UpgradeData>> getUpgradeEE(@Path("pkgName") String pkgName, @Query("timestamp") long time);
}
