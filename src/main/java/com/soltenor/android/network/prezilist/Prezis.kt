/*
 * Wraps one page of a list response: the parsed objects plus optional paging metadata.
 */
package com.soltenor.android.network.prezilist

import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.squareup.moshi.Json

data class Prezis(
	@Json(name = "objects")
	val list: List<SoltenorDescription>,
	@Json(name = "meta")
	val meta: Meta?
)
