/*
 * MainViewModel keeps one screen state in a StateFlow and fills it from several sources: Room
 * flows for recent and followed dramas, a recommend row, paged home lists, and a remote config
 * JSON that supplies banners. Each loader writes through mutableState.update and copies only its
 * own fields, so coroutines and OkHttp callbacks running at once do not overwrite each other's
 * data. Call init before the lists are needed; loadHomeData(true) resets paging and also fetches
 * the config.
 */
package com.tools.app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.gson
import com.tools.app.db.AppDatabase
import interceptor.LogInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import org.json.JSONObject

class MainViewModel : ViewModel() {

    /**
     * Built on the first loadConfig call. It allows TLS 1.0 to 1.2 with all cipher suites, allows
     * plain HTTP, and waits up to 60 seconds to connect, read or write.
     */
    private val okhttp by lazy {
        val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()
        val clearTextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(LogInterceptor())
            .connectionSpecs(listOf(tlsSpec, clearTextSpec))
            .build()
    }
    private val mutableState = MutableStateFlow<MainUiState>(MainUiState())
    val state: StateFlow<MainUiState> = mutableState.asStateFlow()


    /**
     * The 1-based page last requested. loadHomeData(true) sets it back to 1, and every other call
     * adds one before fetching, even if the previous fetch returned nothing.
     */
    private var page: Int = 1
    private val pageSize: Int = 12


    private var started = false

    /** Once per screen: the first recommend row and the Room lists (home and favourites both ask). */
    fun init() {
        // A second call returns here, so each Room flow gets only one collector.
        if (started) return
        started = true
        changeRecommend()
        viewModelScope.launch {
            // The collect call suspends for as long as the flow emits. It stops only when
            // viewModelScope is cancelled.
            AppDatabase.getInstance().dramaDao().getRecentlyDramas().collect { dramas ->
                mutableState.update {
                    it.copy(recentlyData = dramas)
                }
            }
        }
        viewModelScope.launch {
            AppDatabase.getInstance().dramaDao().getFollowDramas().collect { dramas ->
                mutableState.update {
                    it.copy(followData = dramas)
                }
            }
        }
    }

    suspend fun loadCategories(): List<Category> {
        val categories = arrayListOf<Category>()
        val remote = Data.requestCategoryList()
        remote.forEach {
            categories.add(Category(it, "csj"))
        }
        // Fetches the first 300 dramas in a single request and uses them to fill the category
        // previews.
        val data = Data.requestAllDrama(1, 300)
        data.forEach {
            // Matches each drama to the remote category equal to Category(type, "csj"), using an
            // empty type when it is null. Dramas with no match are skipped.
            categories.getOrNull(categories.indexOf(Category(it.type.orEmpty(), "csj")))
                ?.let { c ->
                    val list = c.data ?: mutableListOf()
                    // Caps each preview at three items, so the fourth drama of a type is ignored.
                    if (list.size < 3) {
                        list.add(it)
                    }
                }
        }
        return categories
    }

    fun loadHomeData(init: Boolean) {
        if (init) {
            loadConfig()
        }
        viewModelScope.launch {
            if (init) {
                page = 1
            } else {
                page += 1
            }
            // Both sources are fetched at the same time, and the state is updated once, after both
            // finish.
            val csjDeferred = async { Data.requestAllDramaByRecommend(page, pageSize) }
            val customDeferred = async { Data.loadCustom(page, pageSize) }
            val adDramas = csjDeferred.await()
            val localDramas = customDeferred.await()
            mutableState.update {
                it.copy(
                    loadedPage = page, dramaData = if (localDramas.isEmpty()) {
                        adDramas
                    } else {
                        (adDramas + localDramas).shuffled()
                    }
                )
            }
        }
    }

    fun changeRecommend(delay: Long = 0) {
        viewModelScope.launch {
            // The delay is in milliseconds. The default of 0 fetches right away.
            if (delay > 0) {
                delay(delay)
            }
            mutableState.update {
                it.copy(recommendData = Data.getRecommend())
            }
        }
    }

    private fun loadConfig() {
        viewModelScope.launch {
            okhttp.newCall(
                Request.Builder().url(System.getProperty("tools.url.res", "https://res.example") + "/config/app/config.json").get()
                    .build()
            ).enqueue(object : Callback {
                // Failures are ignored, so bannerData keeps its previous value.
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // A failed response is closed and gives an empty result, so no parsing is
                    // attempted.
                    val result = if (response.isSuccessful) {
                        response.body?.string().orEmpty()
                    } else {
                        response.close()
                        ""
                    }
                    if (result.isNotEmpty()) {
                        runCatching {
                            // If the "banner" array is missing, Gson receives null and returns
                            // null, which becomes an empty list. runCatching swallows any parse
                            // errors.
                            val list = JSONObject(result).optJSONArray("banner")?.toString().let {
                                gson().fromJson<List<BannerData>>(it, ParameterizedTypeImpl(BannerData::class.java))
                            }
                            val data = list ?: emptyList()
                            val banner = arrayListOf<BannerData>()
                            // The sign-in banner always comes first, before the remote banners.
                            banner.add(BannerData.signInBanner)
                            banner.addAll(data)
                            mutableState.update {
                                it.copy(bannerData = banner)
                            }
                        }
                    }
                }
            })
        }
    }

}
