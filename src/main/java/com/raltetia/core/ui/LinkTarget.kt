package com.raltetia.core.ui

/**
 * Where a link opens: in the SDK's own screen, in the browser, or handed to the partner app.
 */
enum class LinkTarget { Internal, External, Passthrough }
