package callshow.common.function.shortcut

/**
 * Where the app was entered from.
 */
enum class ShortcutType {
    DESKTOP_SHORTCUT,
    DESKTOP_SHORTCUT_PINNED,
    DESKTOP_ICON,
    WIDGET_CALL,
    WIDGET_1X1,
    WIDGET_FUNCTION,
    WIDGET_APP,
    NOTIFY_RESIDENT,
    NOTIFY_PUSH,
    NOTIFY_PUSH_IMAGE,
    DIALOG_CALL
}
