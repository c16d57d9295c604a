package com.welnorix.velmevia.api.request

/**
 * 场景请求，各个场景对应的code
 */
data class SceneRequest(
    /**
     * 产品标识
     */
    val sceneChannel: String = "VELMEVIA",

    /**
     * 场景功能代码
     */
    val sceneFunction: String
):Request(){
    /**
     * These factories keep the default VELMEVIA channel and set only the scene function code.
     */
    companion object{
        /**
         * 商城获取场景
         */
        fun createMallScene():SceneRequest{
            return SceneRequest(
                sceneFunction = "MALL_FRONT_PAGE")
        }

        /**
         * 支付成功场景
         */
        fun createPayScene():SceneRequest{
            return SceneRequest(
                sceneFunction = "PAY_SUCCESS_PAGE"
            )
        }

    }
}
