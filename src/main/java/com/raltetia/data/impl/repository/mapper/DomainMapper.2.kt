package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.BorderPropertiesModel
import com.raltetia.core.model.layout.BreakPointModel
import com.raltetia.core.model.layout.ContainerOverflowModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.ContainerPropertiesModel
import com.raltetia.core.model.layout.ContainerPropertiesStateless
import com.raltetia.core.model.layout.ContainerShadowModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.LayoutContainerModel
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.StatelessStyleContainerModel
import com.raltetia.core.model.layout.TransitionStylingModel
import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.FlexPosition
import com.raltetia.network.model.NetworkGeneralProperties
import com.raltetia.network.model.Overflow
import com.raltetia.network.model.Shadow
import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StatelessStylingBlock

/**
 * Keys that BreakPointModel.from cannot parse are dropped. A null map gives an empty map. Two keys
 * that parse to the same model keep the value of the later one in the map's iteration order.
 */
internal fun getBreakpoint(breakpoints: Map<String, Int>?): Map<BreakPointModel, Int> {
    return breakpoints?.filter { BreakPointModel.from(it.key) != null }
        ?.mapKeys { BreakPointModel.from(it.key)!! }?.toMap() ?: emptyMap()
}

/**
 * The result always carries a ContainerPropertiesModel, even when container and border are both
 * null. In that case every field in it is null.
 */
internal fun transformTransitionContainerStylingModel(
    container: ContainerStylingProperties?,
    background: BackgroundStylingProperties?,
    border: BorderStylingProperties?,
    dimension: DimensionStylingProperties?,
    flexChild: FlexChildStylingProperties?,
    spacing: SpacingStylingProperties?,
): TransitionStylingModel {
    // General properties stay null unless at least one of the four inputs is present, so a
    // transition that only touches container or border fields carries no general block.
    val generalPropertiesModel =
        if (dimension != null || spacing != null || flexChild != null || background != null) {
            toGeneralPropertiesModel(dimension, spacing, flexChild, background)
        } else {
            null
        }

    val containerPropertiesModel = ContainerPropertiesModel(
        alignItems = container?.alignItems?.let { getFlexPosition(it) },
        justifyContent = container?.justifyContent?.let { getFlexPosition(it) },
        borders = border?.let { toBorderPropertiesModel(it, true) },
        shadow = container?.shadow?.let { toContainerShadow(it) },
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
 * Builds one entry per breakpoint and reads only the default of each input block. Children are
 * sorted by order; sortedBy is stable, so children with equal order keep their input order.
 */
internal fun transformContainerStatelessStyle(
    breakpoints: Map<String, Int>? = null,
    children: List<LayoutModel> = emptyList(),
    breakpointLength: Int,
    containers: List<StatelessStylingBlock<ContainerStylingProperties>>?,
    backgrounds: List<StatelessStylingBlock<BackgroundStylingProperties>>?,
    borders: List<StatelessStylingBlock<BorderStylingProperties>>? = null,
    dimensions: List<StatelessStylingBlock<DimensionStylingProperties>>? = null,
    flexChild: List<StatelessStylingBlock<FlexChildStylingProperties>>? = null,
    spacing: List<StatelessStylingBlock<SpacingStylingProperties>>? = null,
    defaultDimension: DimensionStylingProperties? = null,
    useTopCornerRadius: Boolean = false,
): StatelessStyleContainerModel {
    val justifyStates = mutableListOf<StatelessStylingBlock<FlexPosition?>>()
    val alignStates = mutableListOf<StatelessStylingBlock<FlexPosition?>>()
    val borderStates = mutableListOf<StatelessStylingBlock<BorderStylingProperties?>>()
    val overflowStates = mutableListOf<StatelessStylingBlock<Overflow?>>()
    val shadowStates = mutableListOf<StatelessStylingBlock<Shadow?>>()
    val gapStates = mutableListOf<StatelessStylingBlock<Float?>>()
    val blurStates = mutableListOf<StatelessStylingBlock<Float?>>()
    val generalStates = mutableListOf<StatelessStylingBlock<NetworkGeneralProperties>>()

    // Here breakpointLength is used as given, with no clamp. A value of zero or less yields empty
    // lists, so the container list and general properties come out empty.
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
        generalStates.add(
            StatelessStylingBlock(
                NetworkGeneralProperties(
                    dimensions = if (index == 0) {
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

    val justifyStatesModel = toFlexPositionStatelessStyle(justifyStates)
    val alignItemsStatesModel = toFlexPositionStatelessStyle(alignStates)
    val borderStatesModel = toBorderPropertiesStatelessStyle(borderStates, useTopCornerRadius)
    val shadowStatesModel = toContainerShadowStatelessStyle(shadowStates)
    val overflowModels = toContainerOverflowStatelessStyle(overflowStates)
    val gapModels = toContainerFloatStatelessStyle(gapStates)
    val blurModels = toContainerFloatStatelessStyle(blurStates)
    val containerPropertiesList = mutableListOf<ContainerPropertiesStateless>()
    // The state lists are filled by the same loop, so they share one length.
    for (index in generalStates.indices) {
        containerPropertiesList.add(
            ContainerPropertiesStateless(
                alignItems = alignItemsStatesModel[index],
                justifyContent = justifyStatesModel[index],
                borders = borderStatesModel.getOrNull(index),
                shadow = shadowStatesModel.getOrNull(index),
                overflow = overflowModels.getOrNull(index),
                gap = gapModels.getOrNull(index),
                blur = blurModels.getOrNull(index),
            ),
        )
    }

    val bgStatesModel = toGeneralPropertiesStatelessStyle(generalStates)

    return StatelessStyleContainerModel(
        generalProperties = bgStatesModel,
        breakpoints = getBreakpoint(breakpoints),
        containerPropertiesList = containerPropertiesList,
        children = children.sortedBy { it.order },
    )
}

/**
 * The stateful variant maps pressed, hovered, focussed and disabled per breakpoint alongside the
 * default. Children are sorted by order in the same way as in the stateless variant.
 */
internal fun transformContainerModel(
    breakpoints: Map<String, Int>? = null,
    children: List<LayoutModel> = emptyList(),
    breakpointLength: Int?,
    containers: List<BasicStateStylingBlock<ContainerStylingProperties>>?,
    backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties>>?,
    borders: List<BasicStateStylingBlock<BorderStylingProperties>>? = null,
    dimensions: List<BasicStateStylingBlock<DimensionStylingProperties>>? = null,
    flexChild: List<BasicStateStylingBlock<FlexChildStylingProperties>>? = null,
    spacing: List<BasicStateStylingBlock<SpacingStylingProperties>>? = null,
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

    // A null, zero or negative length becomes 1, so one breakpoint entry is always built and the
    // indexing loops below never see empty lists.
    val breakpointLengthNonNull = breakpointLength?.takeIf { it > 0 } ?: 1
    for (index in 0..<breakpointLengthNonNull) {
        // Missing containers or breakpoints past the end of a list give null through getOrNull,
        // never an index error. Justify and align default to FlexStart, so these blocks always
        // have a non-null default.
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
        // The default state is passed by position and the other states by name. Each state gets
        // its own NetworkGeneralProperties, whose fields may all be null.
        generalStates.add(
            BasicStateStylingBlock(
                NetworkGeneralProperties(
                    dimensions = if (index == 0) {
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
                    dimensions = dimensions?.getOrNull(index)?.pressed,
                    spacing = spacing?.getOrNull(index)?.pressed,
                    flexChild = flexChild?.getOrNull(index)?.pressed,
                    background = backgrounds?.getOrNull(index)?.pressed,
                ),
                hovered = NetworkGeneralProperties(
                    dimensions = dimensions?.getOrNull(index)?.hovered,
                    spacing = spacing?.getOrNull(index)?.hovered,
                    flexChild = flexChild?.getOrNull(index)?.hovered,
                    background = backgrounds?.getOrNull(index)?.hovered,
                ),
                focussed = NetworkGeneralProperties(
                    dimensions = dimensions?.getOrNull(index)?.focussed,
                    spacing = spacing?.getOrNull(index)?.focussed,
                    flexChild = flexChild?.getOrNull(index)?.focussed,
                    background = backgrounds?.getOrNull(index)?.focussed,
                ),
                disabled = NetworkGeneralProperties(
                    dimensions = dimensions?.getOrNull(index)?.disabled,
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
        toContainerShadowStateModel(shadowStates)
    // When scrollable, every breakpoint is forced to Scroll and any overflow sent in the container
    // styling is ignored. The list is sized from the clamped length to stay aligned with the other
    // per-breakpoint lists.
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
    // Every per-breakpoint list is built from the same loop, so they share a length. Align and
    // justify use plain indexing because their defaults fall back to FlexStart. The other
    // properties may produce null entries, so they are read with getOrNull.
    for (index in generalStates.indices) {
        containerPropertiesList.add(
            ContainerPropertiesBlockState(
                alignItems = alignItemsStatesModel[index],
                justifyContent = justifyStatesModel[index],
                borders = borderStatesModel.getOrNull(index),
                shadow = containerShadowStatesModel.getOrNull(index),
                overflow = overflowModels.getOrNull(index),
                gap = gapModels.getOrNull(index),
                blur = blurModels.getOrNull(index),
            ),
        )
    }

    val bgStatesModel: List<BasicStateBlockModel<GeneralPropertiesModel>?> =
        toGeneralPropertiesBlockStateModel(generalStates)

    return LayoutContainerModel(
        generalProperties = bgStatesModel,
        breakpoints = getBreakpoint(breakpoints),
        containerProperties = containerPropertiesList,
        children = children.sortedBy { it.order },
    )
}

internal fun toContainerFloatStateModel(
    properties: List<BasicStateStylingBlock<Float?>>,
): List<BasicStateBlockModel<Float>?> {
    // Each entry inherits any state the earlier breakpoints set but this one leaves null, so
    // values cascade upward. Example: defaults [2f, null, 5f] give 2f, 2f, 5f.
    val fontSizeStates = mutableListOf<BasicStateBlockModel<Float>?>()
    var fontSizeDefault: Float? = null
    var fontSizePressed: Float? = null
    var fontSizeHovered: Float? = null
    var fontSizeFocussed: Float? = null
    var fontSizeDisabled: Float? = null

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

        // While no breakpoint so far has a default, the entry is null even if pressed or hovered
        // values exist. Every state left unset falls back to the default of the same entry, for
        // example default 4f with pressed null gives pressed 4f.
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

internal fun toContainerFloatStatelessStyle(
    properties: List<StatelessStylingBlock<Float?>>,
): List<com.raltetia.core.model.layout.StatelessStylingBlock<Float>?> {
    // Only the default cascades here. Defaults [null, 3f, null] give null, 3f, 3f, and the list
    // always has the same size as the input.
    val fontSizeStates = mutableListOf<com.raltetia.core.model.layout.StatelessStylingBlock<Float>?>()
    var fontSizeDefault: Float? = null

    for (i in properties) {
        i.default?.let {
            fontSizeDefault = i.default
        }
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
