// Stand-in backend: the list of API areas, one line each (git merges this file by union).
package com.cydatia.stub

val areas: List<(StubServer) -> Unit> = listOf(
    ::appApi,
    ::uploadApi,
    ::commonApi,
    ::roomSocketApi,
    ::accountApi,
    ::homeApi,
    ::meApi,
    ::walletApi,
    ::roomApi,
)
