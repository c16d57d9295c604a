package app.account

/** The simo client, ApiClient, under the names some account calls reach it by. */
typealias OkHttpClientService = ApiClient

typealias ApiServiceHolder = ApiClient
