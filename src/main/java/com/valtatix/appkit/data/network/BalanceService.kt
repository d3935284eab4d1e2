package com.valtatix.appkit.data.network

import com.valtatix.appkit.data.json_rpc.balance.BalanceRequest
import com.valtatix.appkit.data.json_rpc.balance.BalanceRpcResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The blockchain API's JSON-RPC endpoint for a chain (a CAIP-2 id such as "eip155:1"). */
interface BalanceService {
    @POST("v1")
    suspend fun getBalance(@Query("chainId") chainId: String, @Body request: BalanceRequest): Response<BalanceRpcResponse>
}
