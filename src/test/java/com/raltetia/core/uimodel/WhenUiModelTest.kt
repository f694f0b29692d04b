package com.raltetia.core.uimodel

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ContainerChildPropertiesModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.VerticalAlignSelf
import com.raltetia.core.model.layout.WhenModel
import com.raltetia.core.uimodel.PredicateUiModel.BreakpointUiModel
import com.raltetia.core.uimodel.PredicateUiModel.CreativeCopyUiModel
import com.raltetia.core.uimodel.PredicateUiModel.CustomStateUiModel
import com.raltetia.core.uimodel.PredicateUiModel.PositionUiModel
import org.junit.Assert.assertEquals
import org.junit.Test

class WhenUiModelTest {

    private fun shows(predicate: PredicateUiModel?, offerPosition: Int = 0, width: Int = 400): Boolean =
        WhenUiModel(
            properties = null,
            predicates = listOfNotNull(predicate),
            breakpoints = mapOf(BreakPointUiModel.Mobile to 300),
            children = emptyList(),
            isDarkModeEnabled = false,
            enterTransitions = EnterTransition.None,
            exitTransitions = ExitTransition.None,
        ).evaluate(
            dpSize = DpSize(width.dp, 800.dp),
            offerPosition = offerPosition,
            totalOffer = 4,
            viewableItems = 1,
            isDarkModeEnabled = false,
            customStateMap = emptyMap(),
            creativeCopy = mapOf("title" to ""),
        )

    /** Negative positions count from the end; breakpoints compare the width with the named one. */
    @Test
    fun positionAndBreakpointPredicates() {
        val last = PositionUiModel(OrderableWhenUiCondition.Is, "-1")
        assertEquals(listOf(false, true), listOf(shows(last, offerPosition = 2), shows(last, offerPosition = 3)))
        val aboveMobile = BreakpointUiModel(OrderableWhenUiCondition.IsAbove, "mobile")
        assertEquals(listOf(true, false), listOf(shows(aboveMobile, width = 400), shows(aboveMobile, width = 200)))
    }

    /** What can't be compared fails the predicate; an empty copy does not exist; no predicate shows. */
    @Test
    fun missingOperandsFailAndNoPredicateShows() {
        assertEquals(false, shows(BreakpointUiModel(OrderableWhenUiCondition.Is, "Tablet")))
        assertEquals(false, shows(CustomStateUiModel(OrderableWhenUiCondition.Is, "step", 1)))
        assertEquals(false, shows(CreativeCopyUiModel(ExistenceWhenUiCondition.Exists, "title")))
        assertEquals(true, shows(null))
    }

    /** The block's own properties reach its UI model. */
    @Test
    fun blockPropertiesAreMapped() {
        val child = ContainerChildPropertiesModel(2f, null, null, VerticalAlignSelf.Bottom)
        val block = WhenModel(
            breakpoints = null,
            predicates = emptyList(),
            children = emptyList(),
            order = 0,
            properties = listOf(BasicStateBlockModel(GeneralPropertiesModel(null, null, child, null))),
        ).toWhenUiModel(isDarkModeEnabled = false) as WhenUiModel
        val properties = block.properties!!.single().default
        assertEquals(2f, properties.weight)
        assertEquals(Alignment.Bottom, properties.alignSelfVertical)
    }
}
