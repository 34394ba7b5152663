package unnamed

import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

object EventTracker {
    private const val EVENT_STATE = "app_state"
    private const val EVENT_CLICK = "app_click"
    private const val EVENT_SHOW = "app_show"
    private const val EVENT_PAGE_VIEW = "app_page_view"
    private const val EVENT_DIALOG = "app_dialog"

    @JvmStatic
    fun trackEvent(
        page: String? = null,
        element: String? = null,
        action: String? = null,
        source: String? = null,
        count: Int = 0,
        dialog_id: String? = null,
        target_element_content: String? = null,
        element_title: String? = null
    ) {
        if (dialog_id != null) {
            send(
                EVENT_DIALOG, "dialog_id" to dialog_id,
                "target_element_content" to target_element_content, "element_title" to element_title
            )
            return
        }
        send(
            EVENT_STATE, "page" to page, "element" to element, "action" to action, "source" to source,
            "count" to if (count > 0) count else null
        )
    }

    @JvmStatic
    fun track(page: String?, element: String? = null, action: String? = null, source: String? = null, count: Int = 0) =
        trackEvent(page, element, action, source, count)

    @JvmStatic
    fun trackEventWithSource(page: String?, element: String?, action: String?, source: String?) =
        trackEvent(page, element, action, source)

    @JvmStatic
    fun report(page: String?, element: String? = null, action: String? = null, actionValue1: String? = null) =
        send(EVENT_STATE, "page" to page, "element" to element, "action" to action, "action_value" to actionValue1)

    @JvmStatic
    fun trackAction(action: String?) = trackEvent(action = action)

    @JvmStatic
    fun trackSetResult(adId: String?, title: String?, page: String?, result: String?) =
        send(EVENT_STATE, "ad_id" to adId, "element" to title, "page" to page, "action" to result)

    @JvmStatic
    fun trackRingtoneSetting(page: String?, songName: String?, action: String?) = trackEvent(page, songName, action)

    @JvmStatic
    fun trackContentEvent(content: String?, page: String?, action: String?) = trackEvent(page, content, action)

    @JvmStatic
    fun trackClick(element: String?, action: String? = null, ad: String? = null, page: String? = null) =
        send(EVENT_CLICK, "element" to element, "action" to action, "ad" to ad, "page" to page)

    @JvmStatic
    fun trackClickEvent(element: String?, action: String?) = trackClick(element, action)

    @JvmStatic
    fun trackItemClick(content: String?, page: String?, element: String?) =
        send(EVENT_CLICK, "content" to content, "page" to page, "element" to element)

    @JvmStatic
    fun onClickClassifyVideoContentMute(page: String?, element: String?) = trackClick(element, page = page)

    @JvmStatic
    fun trackTab(tabName: String?) = trackClick(tabName)

    @JvmStatic
    fun trackShow(element: String?, statusText: String? = null) =
        send(EVENT_SHOW, "element" to element, "status" to statusText)

    @JvmStatic
    fun trackExposure(element: String?) = trackShow(element)

    @JvmStatic
    fun trackPageView(name: String?, page: String? = null) = send(EVENT_PAGE_VIEW, "name" to name, "page" to page)

    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        SensorsTracker.track(event, json)
    }
}
