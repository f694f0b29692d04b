package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.diagnostic.DiagnosticRequestModel
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.core.model.event.EventRequestModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.model.init.FontItemModel
import com.raltetia.core.model.init.FontItemStyleModel
import com.raltetia.core.model.init.InitResponseModel
import com.raltetia.core.model.layout.BottomSheetModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.ColumnModel
import com.raltetia.core.model.layout.ExperienceModel
import com.raltetia.core.model.layout.GroupedModel
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.LayoutVariantContainerModel
import com.raltetia.core.model.layout.OneByOneModel
import com.raltetia.core.model.layout.OverlayModel
import com.raltetia.core.model.layout.RootModel
import com.raltetia.core.model.layout.RowModel
import com.raltetia.core.model.layout.WhenModel
import com.raltetia.core.model.placement.Action
import com.raltetia.core.model.placement.Creative
import com.raltetia.core.model.placement.CreativeIcon
import com.raltetia.core.model.placement.CreativeImage
import com.raltetia.core.model.placement.CreativeLayout
import com.raltetia.core.model.placement.CreativeLink
import com.raltetia.core.model.placement.LayoutVariantModel
import com.raltetia.core.model.placement.Offer
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext
import com.raltetia.core.model.placement.PlacementLayoutCode
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.model.placement.SignalType
import com.raltetia.core.model.placement.Slot
import com.raltetia.core.model.placement.SlotLayout
import com.raltetia.core.model.plugin.PluginModel
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.api.NetworkFontItem
import com.raltetia.network.api.NetworkFontItemStyle
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.LayoutDisplayPreset
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.LayoutSettings
import com.raltetia.network.model.NetworkAction
import com.raltetia.network.model.NetworkCreative
import com.raltetia.network.model.NetworkCreativeIcon
import com.raltetia.network.model.NetworkCreativeImage
import com.raltetia.network.model.NetworkCreativeLayout
import com.raltetia.network.model.NetworkCreativeLink
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.NetworkLayoutVariant
import com.raltetia.network.model.NetworkOffer
import com.raltetia.network.model.NetworkOfferLayout
import com.raltetia.network.model.NetworkPlacement
import com.raltetia.network.model.NetworkPlacementContext
import com.raltetia.network.model.NetworkPlacementLayoutCode
import com.raltetia.network.model.NetworkPlugin
import com.raltetia.network.model.NetworkResponseOption
import com.raltetia.network.model.NetworkSignalType
import com.raltetia.network.model.NetworkSlot
import com.raltetia.network.model.NetworkSlotLayout
import com.raltetia.network.model.RootSchemaModel
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.diagnostic.NetworkSeverity
import com.raltetia.network.model.event.NetworkEventNameValue
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.event.NetworkEventType
import com.raltetia.network.model.event.NetworkObjectData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Suppress("TooManyFunctions")
internal class DomainMapper @Inject constructor(
    private val dataBinding: RoktDataBinding
) {
    @Suppress("LongMethod")
    private fun toLayoutsModel(
        experienceResponse: NetworkExperienceResponse
    ): ExperienceModel? = experienceResponse.plugins?.let { configs ->
        ExperienceModel.LayoutExperienceModel(
            sessionId = experienceResponse.sessionId,
            token = experienceResponse.token,
            placementContext = toPlacementContext(experienceResponse.placementContext),
            plugins = configs.map { config -> transformOuterLayoutSchemaAndAddChildren(toModel(config.plugin)) }
        )
    }

    @Suppress("LongMethod")
    private fun toPlacementsModel(
        experienceResponse: NetworkExperienceResponse
    ): ExperienceModel? = experienceResponse.placements?.let { placements ->
        ExperienceModel.PlacementExperienceModel(
            sessionId = experienceResponse.sessionId,
            token = experienceResponse.token,
            placementContext = toPlacementContext(experienceResponse.placementContext),
            placements = placements.map { placement -> toModel(placement) }
        )
    }

    private fun toPlacementContext(placementContext: NetworkPlacementContext) = PlacementContext(
        roktTagId = placementContext.roktTagId,
        pageInstanceGuid = placementContext.pageInstanceGuid,
        token = placementContext.token
    )

    private fun toModel(plugin: NetworkPlugin): PluginModel {
        val outerLayoutSchema = plugin.config.outerLayoutSchema
        return PluginModel(
            id = plugin.id,
            targetElementSelector = plugin.targetElementSelector,
            instanceGuid = plugin.config.instanceGuid,
            token = plugin.config.token,
            outerLayoutSchema = toModel(outerLayoutSchema),
            slots = plugin.config.slots.map { layout ->
                toModel(layout, outerLayoutSchema.breakpoints.mapValues { it.value.toInt() })
            }
        )
    }

    private fun toModel(placement: NetworkPlacement) = Placement(
        id = placement.id,
        instanceGuid = placement.instanceGuid,
        token = placement.token,
        placementLayoutCode = placement.placementLayoutCode?.let { toModel(it) },
        offerLayoutCode = placement.offerLayoutCode,
        targetElementSelector = placement.targetElementSelector,
        placementConfigurables = placement.placementConfigurables,
        slots = placement.slots.map { slot -> toModel(slot) }
    )

    private fun toModel(
        placementLayoutCode: NetworkPlacementLayoutCode
    ) = when (placementLayoutCode) {
        NetworkPlacementLayoutCode.LightBoxLayout -> PlacementLayoutCode.LightBoxLayout
        NetworkPlacementLayoutCode.EmbeddedLayout -> PlacementLayoutCode.EmbeddedLayout
        NetworkPlacementLayoutCode.OverlayLayout -> PlacementLayoutCode.OverlayLayout
        NetworkPlacementLayoutCode.BottomSheetLayout -> PlacementLayoutCode.BottomSheetLayout
    }

    private fun toModel(slot: NetworkSlot) = Slot(
        instanceGuid = slot.instanceGuid,
        token = slot.token,
        offer = slot.offer?.let { toModel(it) },
    )

    private fun toModel(
        slotLayout: NetworkSlotLayout,
        breakpoints: Map<String, Int>
    ): SlotLayout {
        // The offer is mapped once and used twice: it is stored on the slot, and it is passed as
        // the binding data for that slot's layout variant schema. A slot without an offer binds
        // its schema against null data.
        val offer = slotLayout.offer?.let { toModel(it) }

        return SlotLayout(
            instanceGuid = slotLayout.instanceGuid,
            token = slotLayout.token,
            offer = offer,
            layoutVariant = slotLayout.layoutVariant?.let { layoutVariant ->
                toModel(
                    layoutVariant = layoutVariant,
                    breakpoints = breakpoints,
                    data = offer
                )
            },
        )
    }

    private fun toModel(offer: NetworkOffer) = Offer(
        campaignId = offer.campaignId,
        creative = toModel(offer.creative)
    )

    private fun toModel(offer: NetworkOfferLayout) = OfferLayout(
        campaignId = offer.campaignId,
        creative = toModel(offer.creative)
    )

    private fun toModel(
        layoutVariant: NetworkLayoutVariant,
        breakpoints: Map<String, Int>,
        data: OfferLayout?
    ) = LayoutVariantModel(
        layoutVariantId = layoutVariant.layoutVariantId,
        moduleName = layoutVariant.moduleName,
        layoutVariantSchema = layoutVariant.layoutVariantSchema.toModel(
            breakpoints = breakpoints,
            data = data,
            dataBinding = dataBinding,
            layoutType = LayoutType.INNER
        )
    )

    private fun toModel(creative: NetworkCreative) = Creative(
        referralCreativeId = creative.referralCreativeId,
        instanceGuid = creative.instanceGuid,
        token = creative.token,
        responseOptions = creative.responseOptions.map { responseOption ->
            toModel(responseOption)
        },
        copy = creative.copy
    )

    private fun toModel(creativeLayout: NetworkCreativeLayout) = CreativeLayout(
        referralCreativeId = creativeLayout.referralCreativeId,
        instanceGuid = creativeLayout.instanceGuid,
        token = creativeLayout.token,
        responseOptions = creativeLayout.responseOptions.mapValues { responseOption ->
            toModel(responseOption.value)
        },
        copy = creativeLayout.copy,
        images = creativeLayout.images.mapValues { image ->
            toModel(image.value)
        },
        links = creativeLayout.links.mapValues { creativeLink ->
            toModel(creativeLink.value)
        },
        icons = creativeLayout.icons.mapValues { creativeIcon ->
            toModel(creativeIcon.value)
        }
    )

    private fun toModel(responseOption: NetworkResponseOption) = ResponseOption(
        id = responseOption.id,
        action = responseOption.action?.let { toModel(it) },
        instanceGuid = responseOption.instanceGuid,
        token = responseOption.token,
        signalType = toModel(responseOption.signalType),
        shortLabel = responseOption.shortLabel,
        longLabel = responseOption.longLabel,
        shortSuccessLabel = responseOption.shortSuccessLabel ?: "",
        isPositive = responseOption.isPositive,
        url = responseOption.url,
        ignoreBranch = responseOption.ignoreBranch
    )

    private fun toModel(creativeImage: NetworkCreativeImage) = CreativeImage(
        light = creativeImage.light,
        dark = creativeImage.dark,
        alt = creativeImage.alt,
        title = creativeImage.title
    )

    private fun toModel(creativeIcon: NetworkCreativeIcon) = CreativeIcon(
        name = creativeIcon.name
    )

    private fun toModel(creativeLink: NetworkCreativeLink) = CreativeLink(
        url = creativeLink.url,
        title = creativeLink.title
    )

    private fun toModel(action: NetworkAction) = when (action) {
        NetworkAction.Url -> Action.Url
        NetworkAction.CaptureOnly -> Action.CaptureOnly
    }

    private fun toModel(signalType: NetworkSignalType) = when (signalType) {
        NetworkSignalType.SignalResponse -> SignalType.SignalResponse
        NetworkSignalType.SignalGatedResponse -> SignalType.SignalGatedResponse
    }

    /**
     * The outer schema has no offer, so it is built with null data and LayoutType.OUTER.
     */
    private fun toModel(
        rootSchema: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>
    ) = RootModel(
        rootSchema.layout.toModel(
            breakpoints = rootSchema.breakpoints.mapValues { it.value.toInt() },
            data = null,
            dataBinding = dataBinding,
            layoutType = LayoutType.OUTER
        )
    )

    // Searches the layout tree depth-first; one-by-one, carousel and grouped nodes are not descended into.
    private fun findLayoutVariantContainerNode(layoutModel: LayoutModel?): LayoutVariantContainerModel? {
        // A one-by-one, carousel or grouped node ends the search on its branch even when it is not
        // a LayoutVariantContainerModel. In that case the check below turns it into null.
        val node = when (layoutModel) {
            is OneByOneModel, is CarouselModel, is GroupedModel -> layoutModel
            else -> {
                // Only these wrapper types are descended into. Any other node type ends the search
                // on that branch with null.
                when (layoutModel) {
                    is BottomSheetModel -> findLayoutVariantContainerNode(layoutModel.children)
                    is RowModel -> findLayoutVariantContainerNode(layoutModel.children)
                    is ColumnModel -> findLayoutVariantContainerNode(layoutModel.children)
                    is OverlayModel -> findLayoutVariantContainerNode(layoutModel.children)
                    is WhenModel -> findLayoutVariantContainerNode(layoutModel.children)
                    else -> null
                }
            }
        }

        // A candidate is returned only if it is a LayoutVariantContainerModel. Otherwise the
        // caller moves on to the next sibling.
        return if (node is LayoutVariantContainerModel) {
            node
        } else {
            null
        }
    }

    /**
     * Children are visited in list order, and the first container found is returned. Later
     * siblings are never searched, so one plugin gets at most one container. An empty list gives
     * null.
     */
    private fun findLayoutVariantContainerNode(list: List<LayoutModel>): LayoutVariantContainerModel? {
        list.forEach { child ->
            val container = findLayoutVariantContainerNode(child)
            if (container != null) {
                return container
            }
        }

        return null
    }

    private fun transformOuterLayoutSchemaAndAddChildren(
        plugin: PluginModel
    ): PluginModel {
        // The slot schemas are appended to the first container found, and that container's list is
        // changed in place, so the returned plugin is the same object passed in. If no container
        // exists, nothing is added and the slot schemas appear nowhere in the outer layout.
        val container = findLayoutVariantContainerNode(plugin.outerLayoutSchema.layout)

        // Slots without a layout variant are skipped. Every remaining slot goes into the same
        // single container, in slot order.
        container?.children?.addAll(
            plugin.slots.mapNotNull { slot ->
                slot.layoutVariant?.layoutVariantSchema
            }
        )

        return plugin
    }

    private fun toNetworkEventRequest(
        eventRequestModel: EventRequestModel
    ) = NetworkEventRequest(
        sessionId = eventRequestModel.sessionId,
        eventType = toNetworkEventType(eventRequestModel.eventType),
        token = eventRequestModel.token,
        parentGuid = eventRequestModel.parentGuid,
        pageInstanceGuid = eventRequestModel.pageInstanceGuid,
        instanceGuid = eventRequestModel.instanceGuid,
        objectData = eventRequestModel.objectDataModel?.let { dataModel ->
            NetworkObjectData(
                durationMs = dataModel.durationMs,
                isSupported = dataModel.isSupported,
                trigger = dataModel.trigger,
                browserType = dataModel.browserType
            )
        },
        attributes = eventRequestModel.attributes.map { NetworkEventNameValue(it.name, it.value) },
        metadata = eventRequestModel.metadata.map { NetworkEventNameValue(it.name, it.value) }
    )

    private fun toNetworkEventType(
        eventType: EventTypeModel
    ): NetworkEventType = when (eventType) {
        EventTypeModel.SignalImpression -> NetworkEventType.SignalImpression
        EventTypeModel.SignalViewed -> NetworkEventType.SignalViewed
        EventTypeModel.SignalInitialize -> NetworkEventType.SignalInitialize
        EventTypeModel.SignalLoadStart -> NetworkEventType.SignalLoadStart
        EventTypeModel.SignalLoadComplete -> NetworkEventType.SignalLoadComplete
        EventTypeModel.SignalGatedResponse -> NetworkEventType.SignalGatedResponse
        EventTypeModel.SignalResponse -> NetworkEventType.SignalResponse
        EventTypeModel.SignalDismissal -> NetworkEventType.SignalDismissal
        EventTypeModel.SignalActivation -> NetworkEventType.SignalActivation
        EventTypeModel.CaptureAttributes -> NetworkEventType.CaptureAttributes
        EventTypeModel.SignalTimeOnSite -> NetworkEventType.SignalTimeOnSite
    }

    private fun toNetworkDiagnosticRequest(
        diagnosticRequestModel: DiagnosticRequestModel
    ) = NetworkDiagnosticRequest(
        code = diagnosticRequestModel.code,
        stackTrace = diagnosticRequestModel.stackTrace,
        severity = toNetworkSeverity(diagnosticRequestModel.severity),
        additionalInformation = diagnosticRequestModel.additionalInformation
    )

    /**
     * Severity levels map one to one, and the names match on both sides.
     */
    private fun toNetworkSeverity(severity: SeverityModel): NetworkSeverity = when (severity) {
        SeverityModel.INFO -> NetworkSeverity.INFO
        SeverityModel.WARNING -> NetworkSeverity.WARNING
        SeverityModel.ERROR -> NetworkSeverity.ERROR
    }

    /**
     * The public entry points only delegate to the private mappers, so the private functions hold
     * all the mapping rules.
     */
    fun getLayoutModel(experienceResponse: NetworkExperienceResponse) = toLayoutsModel(experienceResponse)

    fun getPlacementsModel(experienceResponse: NetworkExperienceResponse) = toPlacementsModel(experienceResponse)

    fun getNetworkEventRequest(eventRequestModel: EventRequestModel): NetworkEventRequest =
        toNetworkEventRequest(eventRequestModel)

    fun getNetworkDiagnosticRequest(diagnosticRequestModel: DiagnosticRequestModel): NetworkDiagnosticRequest =
        toNetworkDiagnosticRequest(diagnosticRequestModel)

    fun getInitModel(initResponse: NetworkInitResponse) = initResponse.run {
        InitResponseModel(
            defaultLaunchDelayMilliseconds = defaultLaunchDelayMilliseconds,
            clientTimeoutMilliseconds = clientTimeoutMilliseconds,
            clientTimeoutMilliseconds2 = clientTimeoutMilliseconds,
            fonts = fonts?.map { toFontItemModel(it) },
            featureFlags = featureFlags.mapValues { it.value.match }
        )
    }

    private fun toFontItemModel(fontItem: NetworkFontItem) = FontItemModel(
        fontName = fontItem.fontName,
        fontUrl = fontItem.fontUrl,
        fontStyle = fontItem.fontStyle?.let { toFontStyle(it) } ?: FontItemStyleModel.Normal,
        fontWeight = fontItem.fontWeight,
        fontPostScriptName = fontItem.fontPostScriptName
    )

    private fun toFontStyle(
        fontItemStyle: NetworkFontItemStyle
    ): FontItemStyleModel = when (fontItemStyle) {
        NetworkFontItemStyle.Normal -> FontItemStyleModel.Normal
        NetworkFontItemStyle.Italic -> FontItemStyleModel.Italic
        NetworkFontItemStyle.Bold -> FontItemStyleModel.Bold
    }
}
