package com.valtatix.appkit.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The blockchain API's identity lookup: the name and avatar an address is known by on a chain. */
interface BlockchainService {
    @GET("v1/identity")
    suspend fun getIdentity(
        @Query("chainId") chainId: String,
        @Query("address") address: String,
        @Query("projectId") projectId: String,
    ): Response<IdentityDTO>
}

/** The identity lookup's answer. */
data class IdentityDTO(val name: String?, val avatar: String?)
