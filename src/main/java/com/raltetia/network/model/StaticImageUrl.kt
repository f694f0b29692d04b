package com.raltetia.network.model

/**
 * A static image's URL has the shape of a theme URL: a light one and an optional dark one.
 */
typealias StaticImageUrl = ThemeUrl
