/*
 * Placement data in two shapes. Placement, Slot, Offer and Creative hold a placements reply, with
 * response options as a list. SlotLayout, OfferLayout and CreativeLayout hold a layouts reply,
 * where options, copy, images, links and icons are maps by key. Each level carries its own
 * instance GUID and token.
 */
package com.raltetia.core.model.placement

import com.raltetia.core.model.layout.LayoutModel

data class PlacementContext(val roktTagId: String, val pageInstanceGuid: String, val token: String)

/**
 * A placement of a placements reply with its slots.
 */
data class Placement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: PlacementLayoutCode?,
    val offerLayoutCode: String?,
    val targetElementSelector: String?,
    val placementConfigurables: Map<String, String>?,
    val slots: List<Slot>,
)

enum class PlacementLayoutCode { LightBoxLayout, EmbeddedLayout, OverlayLayout, BottomSheetLayout }

/**
 * offer is nullable, so a slot may come back without one.
 */
data class Slot(val instanceGuid: String, val token: String, val offer: Offer?)

/**
 * A slot of a layouts reply: its offer and the layout variant bound to that offer.
 */
data class SlotLayout(
    val instanceGuid: String,
    val token: String,
    val offer: OfferLayout?,
    val layoutVariant: LayoutVariantModel?,
)

/**
 * The schema is the root LayoutModel of the variant's tree.
 */
data class LayoutVariantModel(val layoutVariantId: String, val moduleName: String, val layoutVariantSchema: LayoutModel)

data class Offer(val campaignId: String, val creative: Creative)

data class OfferLayout(val campaignId: String, val creative: CreativeLayout)

data class Creative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: List<ResponseOption>,
    val copy: Map<String, String>,
)

/**
 * A creative of a layouts reply: response options, copy, images, links and icons by key.
 */
data class CreativeLayout(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: Map<String, ResponseOption>,
    val copy: Map<String, String>,
    val images: Map<String, CreativeImage>,
    val links: Map<String, CreativeLink>,
    val icons: Map<String, CreativeIcon>,
)

/**
 * shortSuccessLabel is the only required label. Action, url and ignoreBranch may be null.
 */
data class ResponseOption(
    val id: String,
    val action: Action?,
    val instanceGuid: String,
    val token: String,
    val signalType: SignalType,
    val shortLabel: String?,
    val longLabel: String?,
    val shortSuccessLabel: String,
    val isPositive: Boolean,
    val url: String?,
    val ignoreBranch: Boolean?,
)

/**
 * Separate light and dark sources, either of which may be null.
 */
data class CreativeImage(val light: String?, val dark: String?, val alt: String?, val title: String?)

data class CreativeIcon(val name: String)

data class CreativeLink(val url: String, val title: String)

enum class Action { Url, CaptureOnly }

enum class SignalType { SignalResponse, SignalGatedResponse }
