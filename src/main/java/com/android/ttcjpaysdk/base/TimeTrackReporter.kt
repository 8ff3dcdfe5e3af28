/*
 * Measures elapsed times for named scenes and reports them as tracking events. startTrack opens a
 * scene with a marker record, each recordSection call reports the gap since the previous record
 * and appends a new one, and finishTrack or endTrack closes the scene and reports the summed gaps.
 * Per-scene state lives in one map shared through a lazily created singleton, and the mutating
 * methods are synchronized on that instance. Calls for a scene with no open track do nothing, and
 * every exception is swallowed.
 */
package com.android.ttcjpaysdk.base

import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils

class TimeTrackReporter private constructor() {

    enum class TrackScene(val label: String) {

        START_INTEGRATED_COUNTER("聚合支付收银台启动耗时"),
        START_FRONT_COUNTER("前置收银台启动耗时"),
        START_RECHARGE_COUNTER("充值收银启动耗时"),
        START_WITHDRAW_COUNTER("提现收银启动耗时"),
        START_MY_CARD("我的银行卡启动耗时"),
        START_CARD_BIN("绑卡首页启动耗时"),
        START_PAY_PROCESS("支付流程");
    }

    class SectionRecord(
        val name: String,
        val startTime: Long,
        val deltaTime: Long
    )

    /**
     * Maps each scene name to its ordered records; the first entry is always the start marker, and
     * later ones hold each section's gap.
     */
    private val sectionStartTimes =
        HashMap<String, ArrayList<SectionRecord>>()

    @Synchronized
    fun startTrack(name: String) {
        try {
            // Restarting a scene discards any unfinished records so its timing begins fresh.
            sectionStartTimes.remove(name)
            val records = arrayListOf<SectionRecord>()
            // marker record holding the start time; excluded from the total
            records.add(
                SectionRecord(
                    "TIME_TRACK_START_SECTION",
                    System.currentTimeMillis(),
                    0
                )
            )
            sectionStartTimes.put(name, records)
        } catch (e: Exception) {

        }
    }

    @Synchronized
    fun endTrack(sceneName: String, subSection: String = "") {
        finishTrack(sceneName, subSection,null)
    }

    @Synchronized
    fun recordSection(
        sceneName: String,
        subSection: String,
        type: String,
        extraParams: HashMap<String, String>?
    ) {
        try {
            if (sectionStartTimes.containsKey(sceneName)) {
                sectionStartTimes[sceneName]?.let {
                    val currentTime = System.currentTimeMillis()
                    // Gap since the previous record: a scene started at 1000 ms and recorded at
                    // 1300 and 1800 gives 300, then 500.
                    val deltaTime = currentTime - it.last().startTime
                    reportSectionTime(
                        sceneName,
                        subSection,
                        type,
                        deltaTime,
                        extraParams
                    )
                    // Appending makes this record the baseline for the next gap.
                    it.add(SectionRecord(sceneName, currentTime, deltaTime))
                }
            }
        } catch (e: Exception) {

        }
    }

    @Synchronized
    fun finishTrack(
        sceneName: String,
        subSection: String,
        extraParams: HashMap<String, String>?
    ) {
        try {
            if (sectionStartTimes.containsKey(sceneName)) {
                val subSectionRecord: ArrayList<SectionRecord>? =
                    sectionStartTimes.remove(sceneName)
                // Sum of the section gaps, which equals the last record's time minus the start
                // time; in the earlier example 300 + 500 = 800.
                var totalTime = 0L
                subSectionRecord?.forEach {
                    if (it.name != "TIME_TRACK_START_SECTION") {
                        totalTime += it.deltaTime
                    }
                }

                // A scene finished without any recordSection call sums to 0 and reports nothing.
                if (totalTime > 0) {
                    // The fixed total label goes in the sub_section slot, while the caller's
                    // subSection goes in the type slot.
                    reportSectionTime(sceneName, "总和", subSection, totalTime, extraParams)
                }
            }
        } catch (e: Exception) {

        }
    }

    fun recordSectionSimple(sceneName: String, subSection: String, type: String = "") {
        recordSection(sceneName, subSection, type, null)
    }

    private fun reportSectionTime(
        scenesName: String,
        subSection: String,
        type: String,
        time: Long,
        extraParams: HashMap<String, String>?
    ) {
        try {
            val params = CommonParamsUtils.getCommonLogParams("", "").apply {
                put("scenes_name", scenesName)
                put("sub_section", subSection)
                put("type", type)
                put("time", time)
            }

            extraParams?.forEach {
                params.put(it.key, it.value)
            }
            CJPayEventTracker.getInstance().onEvent("wallet_rd_custom_scenes_time", params)
        } catch (e: Exception) {

        }
    }

    companion object {
        val SINGLE_INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimeTrackReporter() }

        @JvmStatic
        fun getInstance(): TimeTrackReporter {
            return SINGLE_INSTANCE
        }
    }
}
