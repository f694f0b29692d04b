/*
 * Maps a network progress indicator description into the domain ProgressIndicatorModel. The public
 * extension splits the own style blocks by property for transformContainerModel. It then builds
 * three index-aligned lists of per-state indicator styles: a base list from `indicator`, an active
 * list from `activeIndicator` and a seen list from `seenIndicator`, merging each entry with
 * indicatorItemStyle. toIndicatorItemStyle turns each list into a ProgressIndicatorItemStyleModel,
 * and the indicator text is bound against the offer through RoktDataBinding. The base list has to
 * be built first, because both other lists read it by position and append its leftover blocks.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.LayoutStyleTransitionModel
import com.raltetia.core.model.layout.ProgressIndicatorItemStyleModel
import com.raltetia.core.model.layout.ProgressIndicatorModel
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.additiveDeepCopy
import com.raltetia.network.model.ProgressIndicatorModel as NetworkProgressIndicatorModel

/**
 * Converts the network ProgressIndicatorModel into the domain ProgressIndicatorModel.
 * Resolves the indicator data binding against the given offer.
 */
public fun NetworkProgressIndicatorModel.toProgressIndicatorModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ProgressIndicatorModel {
    // Number of own style blocks, or null when styles, elements or own is missing; it goes to
    // transformContainerModel together with the six split lists built from the same own list.
    val itemCount = styles?.elements?.own?.size

    // Split each own block into its per-property state blocks
    val containerStyles = styles?.elements?.own?.map {
        // One entry per own block, so entry i of every split list comes from own block i. The
        // default state is read directly, while the other states use safe calls, so an absent
        // pressed, hovered, focussed or disabled state leaves that slot null.
        BasicStateStylingBlock(
            default = it.default.container,
            pressed = it.pressed?.container,
            hovered = it.hovered?.container,
            focussed = it.focussed?.container,
            disabled = it.disabled?.container,
        )
    }
    // Same per-state split as the container list, here for background, and it keeps the same
    // length and order.
    val ownBackgroundStyles = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            default = it.default.background,
            pressed = it.pressed?.background,
            hovered = it.hovered?.background,
            focussed = it.focussed?.background,
            disabled = it.disabled?.background,
        )
    }
    val ownBorderStyles = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            default = it.default.border,
            pressed = it.pressed?.border,
            hovered = it.hovered?.border,
            focussed = it.focussed?.border,
            disabled = it.disabled?.border,
        )
    }
    val ownDimensionStyles = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            default = it.default.dimension,
            pressed = it.pressed?.dimension,
            hovered = it.hovered?.dimension,
            focussed = it.focussed?.dimension,
            disabled = it.disabled?.dimension,
        )
    }
    // Order is not taken from this list: the returned model reads it straight from
    // own[0].default.flexChild.
    val ownFlexStyles = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            default = it.default.flexChild,
            pressed = it.pressed?.flexChild,
            hovered = it.hovered?.flexChild,
            focussed = it.focussed?.flexChild,
            disabled = it.disabled?.flexChild,
        )
    }
    val ownSpacingStyles = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            default = it.default.spacing,
            pressed = it.pressed?.spacing,
            hovered = it.hovered?.spacing,
            focussed = it.focussed?.spacing,
            disabled = it.disabled?.spacing,
        )
    }

    // Only properties, breakpoints and containerProperties of this result are used, and all three
    // go directly into the returned model.
    val containerModel = transformContainerModel(
        breakpoints,
        emptyList(),
        itemCount,
        containerStyles,
        ownBackgroundStyles,
        ownBorderStyles,
        ownDimensionStyles,
        ownFlexStyles,
        ownSpacingStyles,
    )

    // Merge base `indicator` blocks (index-aligned) with the per-index
    // `activeIndicator` / `seenIndicator` overrides. Each state style accumulates
    // onto the one of the previous block; both override variants compose on top of
    // the position-matched `indicator`.
    var defaultIndicatorItemStyle: IndicatorStyles? = null
    // The five accumulators live outside the map lambda, so each holds the merged style of all
    // blocks so far; this depends on List.map running eagerly and in index order.
    var pressedIndicatorItemStyle: IndicatorStyles? = null
    var hoveredIndicatorItemStyle: IndicatorStyles? = null
    var focussedIndicatorItemStyle: IndicatorStyles? = null
    var disabledIndicatorItemStyle: IndicatorStyles? = null
    val indicatorBlocks = styles
        ?.elements
        ?.indicator
        ?.map {
            // Worked example: with indicator blocks [A, B], block 0's default is A.default
            // combined with null, and block 1's default is B.default combined with that
            // accumulated result, so block 1 is built on top of block 0.
            defaultIndicatorItemStyle = indicatorItemStyle(
                baseIndicator = it.default,
                targetIndicator = defaultIndicatorItemStyle,
            )
            // When this block has no pressed state, indicatorItemStyle returns the accumulator
            // unchanged, so the block repeats the previous block's pressed style; it stays null
            // only until some block supplies one.
            pressedIndicatorItemStyle = indicatorItemStyle(
                baseIndicator = it.pressed,
                targetIndicator = pressedIndicatorItemStyle,
            )
            hoveredIndicatorItemStyle = indicatorItemStyle(
                baseIndicator = it.hovered,
                targetIndicator = hoveredIndicatorItemStyle,
            )
            focussedIndicatorItemStyle = indicatorItemStyle(
                baseIndicator = it.focussed,
                targetIndicator = focussedIndicatorItemStyle,
            )
            disabledIndicatorItemStyle = indicatorItemStyle(
                baseIndicator = it.disabled,
                targetIndicator = disabledIndicatorItemStyle,
            )
            // The default accumulator is cast to non-null here; indicatorItemStyle returns null
            // only when both its inputs are null, so this holds once any block so far has a
            // default.
            BasicStateStylingBlock(
                default = defaultIndicatorItemStyle as IndicatorStyles,
                pressed = pressedIndicatorItemStyle,
                hovered = hoveredIndicatorItemStyle,
                focussed = focussedIndicatorItemStyle,
                disabled = disabledIndicatorItemStyle,
            )
        } as List<BasicStateStylingBlock<IndicatorStyles>>

    // An empty result means no active style is emitted (see activeIndicatorItem below).
    val onSideStates = buildList<BasicStateStylingBlock<IndicatorStyles>> {
        // The let lambda ends in an if without else, which gives Unit, so the run branch below
        // runs only when activeIndicator is null, not when it is an empty list.
        styles?.elements?.activeIndicator?.let { activeIndicator ->
            var activeOnDefaultIndicatorItemStyle: IndicatorStyles? = null
            var activeOnPressedIndicatorItemStyle: IndicatorStyles? = null
            var activeOnHoveredIndicatorItemStyle: IndicatorStyles? = null
            var activeOnFocussedIndicatorItemStyle: IndicatorStyles? = null
            var activeOnDisabledIndicatorItemStyle: IndicatorStyles? = null
            // Active entries are accumulated across positions like the base blocks, and then the
            // accumulated style for position i is placed on base block i.
            val indicatorItems = activeIndicator
                .withIndex()
                .map { (index, state) ->
                    activeOnDefaultIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.default,
                        targetIndicator = activeOnDefaultIndicatorItemStyle,
                    )
                    activeOnPressedIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.pressed,
                        targetIndicator = activeOnPressedIndicatorItemStyle,
                    )
                    activeOnHoveredIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.hovered,
                        targetIndicator = activeOnHoveredIndicatorItemStyle,
                    )
                    activeOnFocussedIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.focussed,
                        targetIndicator = activeOnFocussedIndicatorItemStyle,
                    )
                    activeOnDisabledIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.disabled,
                        targetIndicator = activeOnDisabledIndicatorItemStyle,
                    )

                    // getOrNull lets activeIndicator be longer than indicator: past the end the
                    // base state is null, and the accumulated active style is used on its own.
                    val indicatorState = indicatorBlocks.getOrNull(index)
                    // Here the accumulated override is the base argument and the matching
                    // indicator block is the target, so each entry is the override combined onto
                    // the base block, not the other way round.
                    BasicStateStylingBlock(
                        default = indicatorItemStyle(
                            baseIndicator = activeOnDefaultIndicatorItemStyle,
                            targetIndicator = indicatorState?.default,
                        ) as IndicatorStyles,
                        pressed = indicatorItemStyle(
                            baseIndicator = activeOnPressedIndicatorItemStyle,
                            targetIndicator = indicatorState?.pressed,
                        ),
                        hovered = indicatorItemStyle(
                            baseIndicator = activeOnHoveredIndicatorItemStyle,
                            targetIndicator = indicatorState?.hovered,
                        ),
                        focussed = indicatorItemStyle(
                            baseIndicator = activeOnFocussedIndicatorItemStyle,
                            targetIndicator = indicatorState?.focussed,
                        ),
                        disabled = indicatorItemStyle(
                            baseIndicator = activeOnDisabledIndicatorItemStyle,
                            targetIndicator = indicatorState?.disabled,
                        ),
                    )
                }
            addAll(indicatorItems)
            // Example: with four indicator blocks, two activeIndicator entries and a null
            // seenIndicator, the list becomes [active0 on block0, active1 on block1, block2,
            // block3]. With a non-empty seenIndicator it keeps only the two merged entries.
            if (styles?.elements?.seenIndicator.isNullOrEmpty()) {
                // drop gives an empty list when activeIndicator has at least as many entries as
                // indicator, so nothing is appended in that case.
                addAll(indicatorBlocks.drop(activeIndicator.size))
            }
        } ?: run {
            // Without `activeIndicator`, the active list is filled only when `seenIndicator` is
            // present and empty, and then it is a plain copy of the base blocks. If
            // `seenIndicator` is null or non-empty, the list stays empty and activeIndicatorItem
            // becomes null.
            styles
                ?.elements
                ?.seenIndicator
                ?.let {
                    if (it.isEmpty()) {
                        addAll(indicatorBlocks)
                    }
                }
        }
    }

    // A null `seenIndicator` falls back to all base blocks. So this list is empty only when
    // `indicator` is empty, and seenIndicatorItem is otherwise always set.
    val offSideStates = buildList<BasicStateStylingBlock<IndicatorStyles>> {
        // Built like the active list, except that the leftover base blocks are always appended.
        // The accumulators keep the activeOn names but are local to this lambda and hold
        // seenIndicator styles only.
        styles?.elements?.seenIndicator?.let { seenIndicator ->
            var activeOnDefaultIndicatorItemStyle: IndicatorStyles? = null
            var activeOnPressedIndicatorItemStyle: IndicatorStyles? = null
            var activeOnHoveredIndicatorItemStyle: IndicatorStyles? = null
            var activeOnFocussedIndicatorItemStyle: IndicatorStyles? = null
            var activeOnDisabledIndicatorItemStyle: IndicatorStyles? = null
            val indicatorItems = seenIndicator
                .withIndex()
                .map { (index, state) ->
                    activeOnDefaultIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.default,
                        targetIndicator = activeOnDefaultIndicatorItemStyle,
                    )
                    activeOnPressedIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.pressed,
                        targetIndicator = activeOnPressedIndicatorItemStyle,
                    )
                    activeOnHoveredIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.hovered,
                        targetIndicator = activeOnHoveredIndicatorItemStyle,
                    )
                    activeOnFocussedIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.focussed,
                        targetIndicator = activeOnFocussedIndicatorItemStyle,
                    )
                    activeOnDisabledIndicatorItemStyle = indicatorItemStyle(
                        baseIndicator = state.disabled,
                        targetIndicator = activeOnDisabledIndicatorItemStyle,
                    )

                    // As with the active list, positions past the end of the base list use the
                    // accumulated seen style on its own.
                    val indicatorState = indicatorBlocks.getOrNull(index)
                    BasicStateStylingBlock(
                        default = indicatorItemStyle(
                            baseIndicator = activeOnDefaultIndicatorItemStyle,
                            targetIndicator = indicatorState?.default,
                        ) as IndicatorStyles,
                        pressed = indicatorItemStyle(
                            baseIndicator = activeOnPressedIndicatorItemStyle,
                            targetIndicator = indicatorState?.pressed,
                        ),
                        hovered = indicatorItemStyle(
                            baseIndicator = activeOnHoveredIndicatorItemStyle,
                            targetIndicator = indicatorState?.hovered,
                        ),
                        focussed = indicatorItemStyle(
                            baseIndicator = activeOnFocussedIndicatorItemStyle,
                            targetIndicator = indicatorState?.focussed,
                        ),
                        disabled = indicatorItemStyle(
                            baseIndicator = activeOnDisabledIndicatorItemStyle,
                            targetIndicator = indicatorState?.disabled,
                        ),
                    )
                }
            addAll(indicatorItems)
            // Example: with four indicator blocks and one seenIndicator entry, the list is [seen0
            // on block0, block1, block2, block3]. With six entries, drop yields nothing and the
            // list holds six merged entries, the last two unmatched.
            addAll(indicatorBlocks.drop(seenIndicator.size))
        } ?: run {
            addAll(indicatorBlocks)
        }
    }

    // order falls back to 0 when any link from own[0] to flexChild.order is missing. startPosition
    // keeps only positive values, so null, 0 or -2 give 1 while 3 stays 3. accessibilityHidden is
    // true only when isImportantForAccessibility is exactly false, so null gives false.
    return ProgressIndicatorModel(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = styles?.elements?.own
            ?.getOrNull(index = 0)
            ?.default
            ?.flexChild
            ?.order ?: 0,
        // Container properties
        containerProperties = containerModel.containerProperties,
        propertiesTransition = null,
        indicator = dataBinding.bindValue(
            dataBinding = indicator,
            offer = offer,
        ),
        indicatorItem = toIndicatorItemStyle(
            indicatorItemStyles = indicatorBlocks,
            itemOnTransitionModel = null,
        ),
        activeIndicatorItem = onSideStates.takeIf { it.isNotEmpty() }
            ?.let {
                toIndicatorItemStyle(
                    indicatorItemStyles = it,
                    itemOnTransitionModel = null,
                )
            },
        seenIndicatorItem = offSideStates.takeIf { it.isNotEmpty() }
            ?.let {
                toIndicatorItemStyle(
                    indicatorItemStyles = it,
                    itemOnTransitionModel = null,
                )
            },
        startPosition = settings
            ?.startPosition
            ?.takeIf { it > 0 }
            ?: 1,
        accessibilityHidden = isImportantForAccessibility == false,
    )
}

/**
 * Combines one state style onto another. A null base returns the target as is, which is how a
 * missing state inherits the accumulated or position-matched style. Otherwise the result is
 * non-null, and any field of IndicatorStyles not listed in the copy comes from the base unchanged.
 */
private fun indicatorItemStyle(
    baseIndicator: IndicatorStyles?,
    targetIndicator: IndicatorStyles?,
) = when {
    baseIndicator == null -> targetIndicator

    else -> {
        // Each listed property is combined with `base.additiveDeepCopy(target)`.
        // Swapping the arguments may change which side's values take effect.
        baseIndicator.copy(
            container = baseIndicator.container.additiveDeepCopy(targetIndicator?.container),
            background = baseIndicator.background.additiveDeepCopy(targetIndicator?.background),
            border = baseIndicator.border.additiveDeepCopy(targetIndicator?.border),
            spacing = baseIndicator.spacing.additiveDeepCopy(targetIndicator?.spacing),
            dimension = baseIndicator.dimension.additiveDeepCopy(targetIndicator?.dimension),
            flexChild = baseIndicator.flexChild.additiveDeepCopy(targetIndicator?.flexChild),
            text = baseIndicator.text.additiveDeepCopy(targetIndicator?.text),
        )
    }
}

/**
 * Turns one ordered list of per-state indicator styles into an item style model. Six per-property
 * lists go through transformContainerModel, and the text list goes into a basic TextModel.
 */
private fun toIndicatorItemStyle(
    indicatorItemStyles: List<BasicStateStylingBlock<IndicatorStyles>>,
    itemOnTransitionModel: ConditionalStyleTransitionModel?,
): ProgressIndicatorItemStyleModel {
    // Passed as breakpointLength, so it always equals the length of each split list below; an
    // empty input list gives 0.
    val itemCount = indicatorItemStyles.size
    // Extract styling properties
    val defaultContainerStyles = indicatorItemStyles.map {
        // As in the public function, each list has one entry per block, with the default read
        // directly and the other states through safe calls.
        BasicStateStylingBlock(
            default = it.default.container,
            pressed = it.pressed?.container,
            hovered = it.hovered?.container,
            focussed = it.focussed?.container,
            disabled = it.disabled?.container,
        )
    }
    val defaultBackgroundStyles = indicatorItemStyles.map {
        BasicStateStylingBlock(
            default = it.default.background,
            pressed = it.pressed?.background,
            hovered = it.hovered?.background,
            focussed = it.focussed?.background,
            disabled = it.disabled?.background,
        )
    }
    val defaultBorderStyles = indicatorItemStyles.map {
        BasicStateStylingBlock(
            default = it.default.border,
            pressed = it.pressed?.border,
            hovered = it.hovered?.border,
            focussed = it.focussed?.border,
            disabled = it.disabled?.border,
        )
    }
    val defaultDimensionStyles = indicatorItemStyles.map {
        BasicStateStylingBlock(
            default = it.default.dimension,
            pressed = it.pressed?.dimension,
            hovered = it.hovered?.dimension,
            focussed = it.focussed?.dimension,
            disabled = it.disabled?.dimension,
        )
    }
    val defaultFlexStyles = indicatorItemStyles.map {
        BasicStateStylingBlock(
            default = it.default.flexChild,
            pressed = it.pressed?.flexChild,
            hovered = it.hovered?.flexChild,
            focussed = it.focussed?.flexChild,
            disabled = it.disabled?.flexChild,
        )
    }
    val defaultSpacingStyles = indicatorItemStyles.map {
        BasicStateStylingBlock(
            default = it.default.spacing,
            pressed = it.pressed?.spacing,
            hovered = it.hovered?.spacing,
            focussed = it.focussed?.spacing,
            disabled = it.disabled?.spacing,
        )
    }

    // Named arguments are used here, so any parameter left out, such as the breakpoints map passed
    // in the public function's call, takes its declared default.
    val containerModel = transformContainerModel(
        breakpointLength = itemCount,
        containers = defaultContainerStyles,
        backgrounds = defaultBackgroundStyles,
        borders = defaultBorderStyles,
        dimensions = defaultDimensionStyles,
        flexChild = defaultFlexStyles,
        spacing = defaultSpacingStyles,
    )

    // Text styles are kept apart from the container model and go only into `text`.
    val defaultTextStyles = indicatorItemStyles.map {
        // Per-state split of text, converted by toTextStylingPropertiesStateBlock into the text
        // styles of the item's TextModel.
        BasicStateStylingBlock(
            default = it.default.text,
            pressed = it.pressed?.text,
            hovered = it.hovered?.text,
            focussed = it.focussed?.text,
            disabled = it.disabled?.text,
        )
    }

    val properties = containerModel.properties
    val containerProperties = containerModel.containerProperties
    // Every call in this file passes null, so propertiesTransition ends up null here. A non-null
    // argument must be a LayoutStyleTransitionModel, because this cast throws ClassCastException
    // for any other type.
    val itemOnTransition = itemOnTransitionModel as LayoutStyleTransitionModel?
    val itemText: TextModel = TextModel.Basic(
        properties = containerModel.properties,
        breakpoints = null,
        order = indicatorItemStyles.getOrNull(0)?.default?.flexChild?.order ?: 0,
        textStyles = toTextStylingPropertiesStateBlock(defaultTextStyles),
        value = BindData.Value(text = ""),
    )

    // `text` reuses the same container properties as the item itself. Its text is an empty
    // bound value, and its order comes from the first block's default flex child, or 0.
    return ProgressIndicatorItemStyleModel(
        properties = properties,
        containerProperties = containerProperties,
        propertiesTransition = itemOnTransition,
        text = itemText,
    )
}
