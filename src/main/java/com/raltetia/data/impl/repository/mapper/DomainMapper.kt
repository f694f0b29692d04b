/*
 * Converts between network response and request types and the domain models used elsewhere.
 * DomainMapper turns an experience response into either a layout experience, made of plugins whose
 * outer layout tree gets each slot's inner layout schema appended to its variant container, or a
 * placement experience. It also maps init responses, and maps event and diagnostic models back
 * into network requests. The top-level functions build container styling models from
 * per-breakpoint styling lists, with either five interaction states or only a default. The float
 * helpers carry the last non-null value forward from one breakpoint to the next.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.diagnostic.DiagnosticRequestModel
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.core.model.event.EventRequestModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.model.init.FontItemModel
import com.raltetia.core.model.init.FontItemStyleModel
import com.raltetia.core.model.init.InitResponseModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.BorderPropertiesModel
import com.raltetia.core.model.layout.BottomSheetModel
import com.raltetia.core.model.layout.BreakPointModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.ColumnModel
import com.raltetia.core.model.layout.ContainerOverflowModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.ContainerPropertiesModel
import com.raltetia.core.model.layout.ContainerPropertiesStateless
import com.raltetia.core.model.layout.ContainerShadowModel
import com.raltetia.core.model.layout.ExperienceModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.GroupedModel
import com.raltetia.core.model.layout.LayoutContainerModel
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.LayoutVariantContainerModel
import com.raltetia.core.model.layout.OneByOneModel
import com.raltetia.core.model.layout.OverlayModel
import com.raltetia.core.model.layout.RootModel
import com.raltetia.core.model.layout.RowModel
import com.raltetia.core.model.layout.StatelessStyleContainerModel
import com.raltetia.core.model.layout.TransitionStylingModel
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
import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.FlexPosition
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
import com.raltetia.network.model.NetworkGeneralProperties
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
import com.raltetia.network.model.Overflow
import com.raltetia.network.model.RootSchemaModel
import com.raltetia.network.model.Shadow
import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StatelessStylingBlock
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.diagnostic.NetworkSeverity
import com.raltetia.network.model.event.NetworkEventNameValue
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.event.NetworkEventType
import com.raltetia.network.model.event.NetworkObjectData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stateless apart from the injected data binding, which is handed to every layout schema
 * conversion, both outer and inner. Public entry points are the get* methods, and each delegates
 * to one private converter.
 */
@Singleton
@Suppress("TooManyFunctions")
internal class DomainMapper @Inject constructor(
    private val dataBinding: RoktDataBinding
) {
    /**
     * Returns null when the response has no plugin list, even if it has placements. Each plugin is
     * first converted in full, including its slots' inner schemas. Only then are those inner
     * schemas spliced into the plugin's outer layout, because the splice reads the finished slot
     * models.
     */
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

    /**
     * Returns null when the response has no placement list. It is independent of toLayoutsModel,
     * so a response with both lists yields a model from each entry point.
     */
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

    /**
     * Copies the three context fields unchanged and is shared by both experience shapes.
     */
    private fun toPlacementContext(placementContext: NetworkPlacementContext) = PlacementContext(
        roktTagId = placementContext.roktTagId,
        pageInstanceGuid = placementContext.pageInstanceGuid,
        token = placementContext.token
    )

    /**
     * Each slot is converted with the outer schema's breakpoints, after every value has been
     * converted with toInt(). As a result, inner layouts resolve breakpoints against the same
     * names and thresholds as the outer layout. The breakpoint map is rebuilt for every slot
     * rather than once per plugin.
     */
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

    /**
     * A missing layout code stays null. The offer layout code and the placement configurables are
     * passed through without conversion, and slots keep their order.
     */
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

    /**
     * An exhaustive when with no else branch, so adding a value to the network type stops this
     * from compiling until it is mapped.
     */
    private fun toModel(
        placementLayoutCode: NetworkPlacementLayoutCode
    ) = when (placementLayoutCode) {
        NetworkPlacementLayoutCode.LightBoxLayout -> PlacementLayoutCode.LightBoxLayout
        NetworkPlacementLayoutCode.EmbeddedLayout -> PlacementLayoutCode.EmbeddedLayout
        NetworkPlacementLayoutCode.OverlayLayout -> PlacementLayoutCode.OverlayLayout
        NetworkPlacementLayoutCode.BottomSheetLayout -> PlacementLayoutCode.BottomSheetLayout
    }

    /**
     * Uses the NetworkOffer overload, so the slot's creative keeps list-shaped response options.
     */
    private fun toModel(slot: NetworkSlot) = Slot(
        instanceGuid = slot.instanceGuid,
        token = slot.token,
        offer = slot.offer?.let { toModel(it) },
    )

    /**
     * The offer is mapped once, and that single object becomes both the slot's offer and the data
     * the layout variant schema is built against. Both therefore see the same offer. When the slot
     * has no offer, the variant is still built, with null data.
     */
    private fun toModel(
        slotLayout: NetworkSlotLayout,
        breakpoints: Map<String, Int>
    ): SlotLayout {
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

    /**
     * Pairs with the NetworkOfferLayout overload below. The two differ only in the creative type
     * they produce.
     */
    private fun toModel(offer: NetworkOffer) = Offer(
        campaignId = offer.campaignId,
        creative = toModel(offer.creative)
    )

    /**
     * Produces the map-keyed CreativeLayout form used by plugin slot layouts.
     */
    private fun toModel(offer: NetworkOfferLayout) = OfferLayout(
        campaignId = offer.campaignId,
        creative = toModel(offer.creative)
    )

    /**
     * Builds the variant schema as an INNER layout against the plugin's breakpoints and the slot's
     * offer. The resulting schema is what transformOuterLayoutSchemaAndAddChildren later appends
     * to the outer tree.
     */
    private fun toModel(
        layoutVariant: NetworkLayoutVariant,
        breakpoints: Map<String, Int>,
        data: OfferLayout?
    ) = LayoutVariantModel(
        layoutVariantId = layoutVariant.layoutVariantId,
        moduleName = layoutVariant.moduleName,
        layoutVariantSchema = layoutVariant.layoutVariantSchema.toModel(
            breakpoints = breakpoints,
            offer = data,
            dataBinding = dataBinding,
            layoutType = LayoutType.INNER
        )
    )

    /**
     * Response options keep their list order, and the copy is passed through unchanged.
     */
    private fun toModel(creative: NetworkCreative) = Creative(
        referralCreativeId = creative.referralCreativeId,
        instanceGuid = creative.instanceGuid,
        token = creative.token,
        responseOptions = creative.responseOptions.map { responseOption ->
            toModel(responseOption)
        },
        copy = creative.copy
    )

    /**
     * Every keyed collection keeps its keys, and only the values are converted. An empty map stays
     * empty.
     */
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

    /**
     * A missing short success label becomes an empty string, so the domain field is never null. A
     * missing action stays null.
     */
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

    /**
     * An exhaustive mapping with no else branch, so an unmapped network action is a compile error.
     */
    private fun toModel(action: NetworkAction) = when (action) {
        NetworkAction.Url -> Action.Url
        NetworkAction.CaptureOnly -> Action.CaptureOnly
    }

    /**
     * Maps signal types one to one, exhaustively.
     */
    private fun toModel(signalType: NetworkSignalType) = when (signalType) {
        NetworkSignalType.SignalResponse -> SignalType.SignalResponse
        NetworkSignalType.SignalGatedResponse -> SignalType.SignalGatedResponse
    }

    /**
     * The outer schema is built as an OUTER layout with no offer, since it wraps all slots rather
     * than one offer. Its breakpoint values are converted with toInt(), the same way as for the
     * slots in the plugin conversion.
     */
    private fun toModel(
        rootSchema: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>
    ) = RootModel(
        rootSchema.layout.toModel(
            breakpoints = rootSchema.breakpoints.mapValues { it.value.toInt() },
            offer = null,
            dataBinding = dataBinding,
            layoutType = LayoutType.OUTER
        )
    )

    // Searches the layout tree depth-first; one-by-one, carousel and grouped nodes are not descended into.
    private fun findLayoutVariantContainerNode(layoutModel: LayoutModel?): LayoutVariantContainerModel? {
        // OneByOne, Carousel and Grouped nodes are returned as candidates. The five container
        // kinds below are searched through their children, and every other node type ends the
        // search with null. For example, given Column[Row[], Overlay[Carousel]], the empty Row
        // yields null, and the search then moves on to the Overlay and returns the Carousel.
        val node = when (layoutModel) {
            is OneByOneModel, is CarouselModel, is GroupedModel -> layoutModel
            else -> {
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

        // Only a node that is a LayoutVariantContainerModel is returned. A candidate of another
        // type gives null, and the caller then keeps looking at the next sibling.
        return if (node is LayoutVariantContainerModel) {
            node
        } else {
            null
        }
    }

    /**
     * Returns the first match in list order and stops at it, so later siblings are never searched.
     * An empty list gives null.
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

    /**
     * Mutates the outer layout in place and returns the same plugin instance. Slot schemas are
     * appended in slot order, and slots without a layout variant are skipped. If no variant
     * container is found, or its children list is not a MutableList at runtime, nothing is added
     * and no error is raised. Each call appends again, so this must run once per plugin.
     */
    private fun transformOuterLayoutSchemaAndAddChildren(
        plugin: PluginModel
    ): PluginModel {
        val container = findLayoutVariantContainerNode(plugin.outerLayoutSchema.layout)

        (container?.children as? MutableList<LayoutModel>)?.addAll(
            plugin.slots.mapNotNull { slot ->
                slot.layoutVariant?.layoutVariantSchema
            }
        )

        return plugin
    }

    /**
     * Object data is null when the model has none. Attributes and metadata are copied into
     * name/value pairs in their original order.
     */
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

    /**
     * An exhaustive one-to-one mapping, so a new event type must be added here before the code
     * compiles.
     */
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

    /**
     * Code, stack trace and additional information are copied unchanged, and only the severity is
     * converted.
     */
    private fun toNetworkDiagnosticRequest(
        diagnosticRequestModel: DiagnosticRequestModel
    ) = NetworkDiagnosticRequest(
        code = diagnosticRequestModel.code,
        stackTrace = diagnosticRequestModel.stackTrace,
        severity = toNetworkSeverity(diagnosticRequestModel.severity),
        additionalInformation = diagnosticRequestModel.additionalInformation
    )

    /**
     * An exhaustive mapping of the three severity levels.
     */
    private fun toNetworkSeverity(severity: SeverityModel): NetworkSeverity = when (severity) {
        SeverityModel.INFO -> NetworkSeverity.INFO
        SeverityModel.WARNING -> NetworkSeverity.WARNING
        SeverityModel.ERROR -> NetworkSeverity.ERROR
    }

    /**
     * Returns null when the response has no plugin list.
     */
    fun getLayoutModel(experienceResponse: NetworkExperienceResponse) = toLayoutsModel(experienceResponse)

    /**
     * Returns null when the response has no placement list.
     */
    fun getPlacementsModel(experienceResponse: NetworkExperienceResponse) = toPlacementsModel(experienceResponse)

    fun getNetworkEventRequest(eventRequestModel: EventRequestModel): NetworkEventRequest =
        toNetworkEventRequest(eventRequestModel)

    fun getNetworkDiagnosticRequest(diagnosticRequestModel: DiagnosticRequestModel): NetworkDiagnosticRequest =
        toNetworkDiagnosticRequest(diagnosticRequestModel)

    /**
     * A null font list stays null rather than becoming empty. Each feature flag is reduced to its
     * match value, and its keys are kept.
     */
    fun getInitModel(initResponse: NetworkInitResponse) = initResponse.run {
        InitResponseModel(
            defaultLaunchDelayMilliseconds = defaultLaunchDelayMilliseconds,
            clientTimeoutMilliseconds = clientTimeoutMilliseconds,
            fonts = fonts?.map { toFontItemModel(it) },
            featureFlags = featureFlags.mapValues { it.value.match }
        )
    }

    /**
     * A missing font style defaults to Normal. Weight and PostScript name pass through unchanged.
     */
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

/**
 * Keys that BreakPointModel.from cannot parse are dropped, and a null map gives an empty one. The
 * filter step ensures the non-null assertion in mapKeys cannot fail. For example, a map with one
 * parseable key at 320 and one unknown key yields a single entry with that parsed key and 320.
 */
internal fun getBreakpoint(breakpoints: Map<String, Int>?): Map<BreakPointModel, Int> {
    return breakpoints?.filter { BreakPointModel.from(it.key) != null }
        ?.mapKeys { BreakPointModel.from(it.key)!! }?.toMap() ?: emptyMap()
}

/**
 * The general properties stay null only when dimension, spacing, flex child and background are all
 * null. Border does not count toward that check and always goes into the container properties. The
 * container properties object is always built, and each of its fields is null when its source is
 * null.
 */
internal fun transformTransitionContainerStylingModel(
    container: ContainerStylingProperties?,
    background: BackgroundStylingProperties?,
    border: BorderStylingProperties?,
    dimension: DimensionStylingProperties?,
    flexChild: FlexChildStylingProperties?,
    spacing: SpacingStylingProperties?,
): TransitionStylingModel {
    val generalPropertiesModel =
        if (dimension != null || spacing != null || flexChild != null || background != null) {
            toGeneralPropertiesModel(dimension, spacing, flexChild, background)
        } else {
            null
        }

    val containerPropertiesModel = ContainerPropertiesModel(
        alignment = container?.alignItems?.let { getFlexPosition(it) },
        arrangement = container?.justifyContent?.let { getFlexPosition(it) },
        borderPropertiesModel = border?.let { toBorderPropertiesModel(it, true) },
        shadow = container?.shadow?.toContainerShadow(),
        overflow = container?.overflow?.let { getOverflowProperty(it) },
        gap = container?.gap,
        blur = container?.blur,
    )

    return TransitionStylingModel(
        generalPropertiesModel,
        containerPropertiesModel,
    )
}

/**
 * Builds one entry per breakpoint index from 0 to breakpointLength - 1. A list that is null or
 * shorter than that gives null values for the missing indexes. A breakpointLength of 0 yields
 * empty property lists, unlike transformContainerModel, which raises it to 1.
 */
internal fun transformContainerStatelessStyle(
    breakpoints: Map<String, Int>? = null,
    children: List<LayoutModel> = emptyList(),
    breakpointLength: Int,
    containers: List<StatelessStylingBlock<ContainerStylingProperties?>>?,
    backgrounds: List<StatelessStylingBlock<BackgroundStylingProperties?>>?,
    borders: List<StatelessStylingBlock<BorderStylingProperties?>>? = null,
    dimensions: List<StatelessStylingBlock<DimensionStylingProperties?>>? = null,
    flexChild: List<StatelessStylingBlock<FlexChildStylingProperties?>>? = null,
    spacing: List<StatelessStylingBlock<SpacingStylingProperties?>>? = null,
    defaultDimension: DimensionStylingProperties? = null,
    useTopCornerRadius: Boolean = false,
): StatelessStyleContainerModel {
    // Parallel lists, one per property, all indexed by breakpoint. They are converted separately
    // below and then zipped back together by index.
    val justifyStates = mutableListOf<StatelessStylingBlock<FlexPosition?>>()
    val alignStates = mutableListOf<StatelessStylingBlock<FlexPosition?>>()
    val borderStates = mutableListOf<StatelessStylingBlock<BorderStylingProperties?>>()
    val overflowStates = mutableListOf<StatelessStylingBlock<Overflow?>>()
    val shadowStates = mutableListOf<StatelessStylingBlock<Shadow?>>()
    val gapStates = mutableListOf<StatelessStylingBlock<Float?>>()
    val blurStates = mutableListOf<StatelessStylingBlock<Float?>>()
    val generalStates = mutableListOf<StatelessStylingBlock<NetworkGeneralProperties>>()

    // Each iteration adds exactly one block to every list, so all eight lists end up with
    // breakpointLength entries.
    for (index in 0..<breakpointLength) {
        justifyStates.add(
            StatelessStylingBlock(
                default = containers?.getOrNull(index)?.default?.justifyContent,
            ),
        )
        alignStates.add(
            StatelessStylingBlock(
                default = containers?.getOrNull(index)?.default?.alignItems,
            ),
        )
        borderStates.add(
            StatelessStylingBlock(default = borders?.getOrNull(index)?.default),
        )
        overflowStates.add(
            StatelessStylingBlock(default = containers?.getOrNull(index)?.default?.overflow),
        )
        shadowStates.add(
            StatelessStylingBlock(default = containers?.getOrNull(index)?.default?.shadow),
        )
        gapStates.add(
            StatelessStylingBlock(default = containers?.getOrNull(index)?.default?.gap),
        )
        blurStates.add(
            StatelessStylingBlock(default = containers?.getOrNull(index)?.default?.blur),
        )
        // At index 0, defaultDimension wins over the first dimensions entry. Later breakpoints use
        // only their own dimensions entry.
        generalStates.add(
            StatelessStylingBlock(
                NetworkGeneralProperties(
                    dimension = if (index == 0) {
                        defaultDimension
                            ?: dimensions?.getOrNull(index)?.default
                    } else {
                        dimensions?.getOrNull(index)?.default
                    },
                    spacing = spacing?.getOrNull(index)?.default,
                    flexChild = flexChild?.getOrNull(index)?.default,
                    background = backgrounds?.getOrNull(index)?.default,
                ),
            ),
        )
    }

    // Alignments and arrangements are read by direct index further down, so these two conversions
    // must return at least one entry per breakpoint. The other properties use getOrNull, so a
    // shorter result gives null instead of an error.
    val justifyStatesModel = toFlexPositionStatelessStyle(justifyStates)
    val alignItemsStatesModel = toFlexPositionStatelessStyle(alignStates)
    val borderStatesModel = toBorderPropertiesStatelessStyle(borderStates, useTopCornerRadius)
    val shadowStatesModel = shadowStates.toContainerShadowStatelessStyle()
    val overflowModels = toContainerOverflowStatelessStyle(overflowStates)
    val gapModels = toContainerFloatStatelessStyle(gapStates)
    val blurModels = toContainerFloatStatelessStyle(blurStates)
    val containerPropertiesList = mutableListOf<ContainerPropertiesStateless>()
    // Rebuilds one container properties object per breakpoint by taking the same index from each
    // converted list.
    for (index in generalStates.indices) {
        containerPropertiesList.add(
            ContainerPropertiesStateless(
                alignments = alignItemsStatesModel[index],
                arrangements = justifyStatesModel[index],
                borderPropertiesModels = borderStatesModel.getOrNull(index),
                shadows = shadowStatesModel.getOrNull(index),
                overflow = overflowModels.getOrNull(index),
                gaps = gapModels.getOrNull(index),
                blurs = blurModels.getOrNull(index),
            ),
        )
    }

    // General properties go into properties, separately from the container-level lists.
    val bgStatesModel = generalStates.toGeneralPropertiesStatelessStyle()

    // Children are sorted by their order value. Breakpoint names that do not parse are dropped by
    // getBreakpoint.
    return StatelessStyleContainerModel(
        properties = bgStatesModel,
        breakpoints = getBreakpoint(breakpoints),
        containerProperties = containerPropertiesList,
        children = children.sortedBy { it.order },
    )
}

/**
 * Like the stateless variant, but every property carries pressed, hovered, focussed and disabled
 * values alongside the default. Justify and align default to FlexStart, so their blocks always
 * exist. When scrollable is true, the overflow from the styling lists is ignored and replaced with
 * Scroll.
 */
internal fun transformContainerModel(
    breakpoints: Map<String, Int>? = null,
    children: List<LayoutModel> = emptyList(),
    breakpointLength: Int?,
    containers: List<BasicStateStylingBlock<ContainerStylingProperties?>>?,
    backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties?>>?,
    borders: List<BasicStateStylingBlock<BorderStylingProperties?>>? = null,
    dimensions: List<BasicStateStylingBlock<DimensionStylingProperties?>>? = null,
    flexChild: List<BasicStateStylingBlock<FlexChildStylingProperties?>>? = null,
    spacing: List<BasicStateStylingBlock<SpacingStylingProperties?>>? = null,
    defaultDimension: DimensionStylingProperties? = null,
    useTopCornerRadius: Boolean = false,
    scrollable: Boolean = false,
): LayoutContainerModel {
    val justifyStates = mutableListOf<BasicStateStylingBlock<FlexPosition>>()
    val alignStates = mutableListOf<BasicStateStylingBlock<FlexPosition>>()
    val borderStates = mutableListOf<BasicStateStylingBlock<BorderStylingProperties?>>()
    val overflowStates = mutableListOf<BasicStateStylingBlock<Overflow?>>()
    val shadowStates = mutableListOf<BasicStateStylingBlock<Shadow?>>()
    val gapStates = mutableListOf<BasicStateStylingBlock<Float?>>()
    val blurStates = mutableListOf<BasicStateStylingBlock<Float?>>()
    val generalStates = mutableListOf<BasicStateStylingBlock<NetworkGeneralProperties>>()

    // Null and non-positive lengths fall back to one breakpoint. For example, null, 0 and -2 all
    // give 1, while 3 stays 3.
    val breakpointLengthNonNull = breakpointLength?.takeIf { it > 0 } ?: 1
    for (index in 0..<breakpointLengthNonNull) {
        // Only the default falls back to FlexStart. The other states stay null when absent, and so
        // do all of them when containers is null.
        justifyStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.justifyContent
                    ?: FlexPosition.FlexStart,
                pressed = containers?.getOrNull(index)?.pressed?.justifyContent,
                hovered = containers?.getOrNull(index)?.hovered?.justifyContent,
                focussed = containers?.getOrNull(index)?.focussed?.justifyContent,
                disabled = containers?.getOrNull(index)?.disabled?.justifyContent,
            ),
        )
        alignStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.alignItems
                    ?: FlexPosition.FlexStart,
                pressed = containers?.getOrNull(index)?.pressed?.alignItems,
                hovered = containers?.getOrNull(index)?.hovered?.alignItems,
                focussed = containers?.getOrNull(index)?.focussed?.alignItems,
                disabled = containers?.getOrNull(index)?.disabled?.alignItems,
            ),
        )
        // Border blocks are always created, even with every state null. Whether such a block
        // becomes null is left to toBorderPropertiesStateModel.
        borderStates.add(
            BasicStateStylingBlock(
                default = borders?.getOrNull(index)?.default,
                pressed = borders?.getOrNull(index)?.pressed,
                hovered = borders?.getOrNull(index)?.hovered,
                focussed = borders?.getOrNull(index)?.focussed,
                disabled = borders?.getOrNull(index)?.disabled,
            ),
        )
        overflowStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.overflow,
                pressed = containers?.getOrNull(index)?.pressed?.overflow,
                hovered = containers?.getOrNull(index)?.hovered?.overflow,
                focussed = containers?.getOrNull(index)?.focussed?.overflow,
                disabled = containers?.getOrNull(index)?.disabled?.overflow,
            ),
        )
        shadowStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.shadow,
                pressed = containers?.getOrNull(index)?.pressed?.shadow,
                hovered = containers?.getOrNull(index)?.hovered?.shadow,
                focussed = containers?.getOrNull(index)?.focussed?.shadow,
                disabled = containers?.getOrNull(index)?.disabled?.shadow,
            ),
        )
        gapStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.gap,
                pressed = containers?.getOrNull(index)?.pressed?.gap,
                hovered = containers?.getOrNull(index)?.hovered?.gap,
                focussed = containers?.getOrNull(index)?.focussed?.gap,
                disabled = containers?.getOrNull(index)?.disabled?.gap,
            ),
        )
        blurStates.add(
            BasicStateStylingBlock(
                default = containers?.getOrNull(index)?.default?.blur,
                pressed = containers?.getOrNull(index)?.pressed?.blur,
                hovered = containers?.getOrNull(index)?.hovered?.blur,
                focussed = containers?.getOrNull(index)?.focussed?.blur,
                disabled = containers?.getOrNull(index)?.disabled?.blur,
            ),
        )
        // Every state gets a NetworkGeneralProperties object, even when all of its fields are
        // null. Only the default state at index 0 takes defaultDimension, and the other states
        // read their dimension only from the dimensions list.
        generalStates.add(
            BasicStateStylingBlock(
                NetworkGeneralProperties(
                    dimension = if (index == 0) {
                        defaultDimension
                            ?: dimensions?.getOrNull(index)?.default
                    } else {
                        dimensions?.getOrNull(index)?.default
                    },
                    spacing = spacing?.getOrNull(index)?.default,
                    flexChild = flexChild?.getOrNull(index)?.default,
                    background = backgrounds?.getOrNull(index)?.default,
                ),
                pressed = NetworkGeneralProperties(
                    dimension = dimensions?.getOrNull(index)?.pressed,
                    spacing = spacing?.getOrNull(index)?.pressed,
                    flexChild = flexChild?.getOrNull(index)?.pressed,
                    background = backgrounds?.getOrNull(index)?.pressed,
                ),
                hovered = NetworkGeneralProperties(
                    dimension = dimensions?.getOrNull(index)?.hovered,
                    spacing = spacing?.getOrNull(index)?.hovered,
                    flexChild = flexChild?.getOrNull(index)?.hovered,
                    background = backgrounds?.getOrNull(index)?.hovered,
                ),
                focussed = NetworkGeneralProperties(
                    dimension = dimensions?.getOrNull(index)?.focussed,
                    spacing = spacing?.getOrNull(index)?.focussed,
                    flexChild = flexChild?.getOrNull(index)?.focussed,
                    background = backgrounds?.getOrNull(index)?.focussed,
                ),
                disabled = NetworkGeneralProperties(
                    dimension = dimensions?.getOrNull(index)?.disabled,
                    spacing = spacing?.getOrNull(index)?.disabled,
                    flexChild = flexChild?.getOrNull(index)?.disabled,
                    background = backgrounds?.getOrNull(index)?.disabled,
                ),
            ),
        )
    }

    val justifyStatesModel: List<BasicStateBlockModel<FlexPositionModel>> =
        toFlexPositionStateBlock(justifyStates)
    val alignItemsStatesModel: List<BasicStateBlockModel<FlexPositionModel>> =
        toFlexPositionStateBlock(alignStates)
    val borderStatesModel: List<BasicStateBlockModel<BorderPropertiesModel>?> =
        toBorderPropertiesStateModel(borderStates, useTopCornerRadius)
    val containerShadowStatesModel: List<BasicStateBlockModel<ContainerShadowModel>?> =
        shadowStates.toContainerShadowStateModel()
    // For scrollable containers, one block per breakpoint is created with only the default set to
    // Scroll. Any overflow given in the containers list is then unused.
    val overflowModels: List<BasicStateBlockModel<ContainerOverflowModel>?> = if (scrollable) {
        val scrollableModel = ContainerOverflowModel.Scroll
        List(breakpointLengthNonNull) {
            BasicStateBlockModel(
                default = scrollableModel,
            )
        }
    } else {
        toContainerOverflowStateModel(overflowStates)
    }
    val gapModels: List<BasicStateBlockModel<Float>?> = toContainerFloatStateModel(gapStates)
    val blurModels: List<BasicStateBlockModel<Float>?> = toContainerFloatStateModel(blurStates)
    val containerPropertiesList = mutableListOf<ContainerPropertiesBlockState>()
    // Alignments and arrangements are indexed directly here, relying on the FlexStart defaults so
    // that their conversions produce one entry per breakpoint.
    for (index in generalStates.indices) {
        containerPropertiesList.add(
            ContainerPropertiesBlockState(
                alignments = alignItemsStatesModel[index],
                arrangements = justifyStatesModel[index],
                borderPropertiesModels = borderStatesModel.getOrNull(index),
                shadows = containerShadowStatesModel.getOrNull(index),
                overflow = overflowModels.getOrNull(index),
                gaps = gapModels.getOrNull(index),
                blurs = blurModels.getOrNull(index),
            ),
        )
    }

    val bgStatesModel: List<BasicStateBlockModel<GeneralPropertiesModel>> =
        generalStates.toGeneralPropertiesBlockStateModel()

    return LayoutContainerModel(
        properties = bgStatesModel,
        breakpoints = getBreakpoint(breakpoints),
        containerProperties = containerPropertiesList,
        children = children.sortedBy { it.order },
    )
}

/**
 * Cascades values across breakpoints: each state remembers its last non-null value from earlier
 * breakpoints. A block is null until some default has been seen, and a state with nothing set
 * falls back to the current default. For example, defaults [null, 4, null] with pressed [2, null,
 * 8] give null, then 4 with pressed 2, then 4 with pressed 8.
 */
internal fun toContainerFloatStateModel(
    properties: List<BasicStateStylingBlock<Float?>>,
): List<BasicStateBlockModel<Float>?> {
    val fontSizeStates = mutableListOf<BasicStateBlockModel<Float>?>()
    var fontSizeDefault: Float? = null
    var fontSizePressed: Float? = null
    var fontSizeHovered: Float? = null
    var fontSizeFocussed: Float? = null
    var fontSizeDisabled: Float? = null

    // The running values persist across iterations, so a value set at one breakpoint applies to
    // all later ones until another non-null value replaces it.
    for (i in properties) {
        i.default?.let {
            fontSizeDefault = i.default
        }
        i.pressed?.let {
            fontSizePressed = i.pressed
        }
        i.hovered?.let {
            fontSizeHovered = i.hovered
        }
        i.focussed?.let {
            fontSizeFocussed = i.focussed
        }
        i.disabled?.let {
            fontSizeDisabled = i.disabled
        }

        // A null entry is still added when no default has been seen yet, so the output keeps one
        // entry per input breakpoint.
        fontSizeStates.add(
            fontSizeDefault?.let { default ->
                BasicStateBlockModel(
                    default = default,
                    pressed = fontSizePressed ?: default,
                    hovered = fontSizeHovered ?: default,
                    focussed = fontSizeFocussed ?: default,
                    disabled = fontSizeDisabled ?: default,
                )
            },
        )
    }

    return fontSizeStates
}

/**
 * The default-only form of the cascade above: the last non-null default carries forward. For
 * example, [3, null, 5] gives [3, 3, 5], and [null, 2] gives [null, 2], because no value existed
 * before the second breakpoint.
 */
internal fun toContainerFloatStatelessStyle(
    properties: List<StatelessStylingBlock<Float?>>,
): List<com.raltetia.core.model.layout.StatelessStylingBlock<Float>?> {
    val fontSizeStates = mutableListOf<com.raltetia.core.model.layout.StatelessStylingBlock<Float>?>()
    var fontSizeDefault: Float? = null

    for (i in properties) {
        i.default?.let {
            fontSizeDefault = i.default
        }
        // Adds null while no default has been seen, so the output index stays aligned with the
        // input breakpoint index.
        fontSizeStates.add(
            fontSizeDefault?.let { default ->
                com.raltetia.core.model.layout.StatelessStylingBlock(
                    default = default,
                )
            },
        )
    }

    return fontSizeStates
}
