/*
 * Checks how network-layer breakpoints and When predicates become domain models, by calling the
 * mappers' top-level functions directly. Breakpoint names outside the known set are dropped. A
 * Position predicate keeps its value only when mapped for an INNER layout. A When node maps its
 * own predicates as inner whatever layout type it is given, and maps its breakpoints through the
 * same name filter.
 */
package com.raltetia.data.impl.repository.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltetia.core.model.layout.BreakPointModel;
import com.raltetia.core.model.layout.EqualityCondition;
import com.raltetia.core.model.layout.OrderableCondition;
import com.raltetia.core.model.layout.PredicateModel;
import com.raltetia.core.model.layout.WhenModel;
import com.raltetia.data.impl.repository.RoktDataBindingImpl;
import com.raltetia.network.model.BasicTextModel;
import com.raltetia.network.model.DarkModePredicate;
import com.raltetia.network.model.EqualityWhenCondition;
import com.raltetia.network.model.LayoutSchemaModel;
import com.raltetia.network.model.OrderableWhenCondition;
import com.raltetia.network.model.PositionPredicate;
import com.raltetia.network.model.WhenPredicate;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The breakpoint and When predicate rules the mappers apply.
 */
public class WhenAndBreakpointRulesTest {

	/**
	 * One shared Position predicate, IsBelow "2", used for both the outer/inner contrast and the
	 * When node.
	 */
	private static final WhenPredicate POSITION =
			new WhenPredicate.Position(new PositionPredicate(OrderableWhenCondition.IsBelow, "2"));

	@Test
	public void breakpointsKeepOnlyKnownNamesIgnoringCase() {
		// Expected result: "mobile" and "Desktop" map to their models with their widths, while
		// "TABLET" yields no entry.
		Map<BreakPointModel, Integer> mapped =
				DomainMapperKt.getBreakpoint(Map.of("mobile", 0, "TABLET", 600, "Desktop", 1024));

		assertEquals(Map.of(BreakPointModel.Mobile, 0, BreakPointModel.Desktop, 1024), mapped);
		// A null map gives an empty map, not null.
		assertTrue(DomainMapperKt.getBreakpoint(null).isEmpty());
	}

	@Test
	public void positionPredicateKeepsItsValueOnlyForInnerLayouts() {
		PredicateModel.Position outer =
				(PredicateModel.Position) WhenDomainMapperKt.toWhenPredicateModel(POSITION, LayoutType.OUTER);
		PredicateModel.Position inner =
				(PredicateModel.Position) WhenDomainMapperKt.toWhenPredicateModel(POSITION, LayoutType.INNER);

		assertEquals(OrderableCondition.IsBelow, outer.getCondition());
		assertNull(outer.getValue());
		assertEquals("2", inner.getValue());
	}

	@Test
	public void whenNodeMapsPredicatesAsInnerAndItsBreakpoints() {
		com.raltetia.network.model.WhenModel<LayoutSchemaModel> node = new com.raltetia.network.model.WhenModel<>(
				List.of(POSITION, new WhenPredicate.DarkMode(new DarkModePredicate(EqualityWhenCondition.IsNot, true))),
				List.of(new LayoutSchemaModel.BasicText(new BasicTextModel(null, "Tonight only"))));

		// The node is passed LayoutType.OUTER, yet its Position value "2" survives, so its
		// predicates map as inner. Of the breakpoints, "portrait" maps and "wide" is dropped.
		WhenModel model = WhenDomainMapperKt.layoutSchemaChildrenToWhenModel(node, Map.of("portrait", 400, "wide", 900),
				null, new RoktDataBindingImpl(), LayoutType.OUTER);

		assertEquals(Map.of(BreakPointModel.Portrait, 400), model.getBreakpoints());
		assertEquals("2", ((PredicateModel.Position) model.getPredicates().get(0)).getValue());
		PredicateModel.DarkModel dark = (PredicateModel.DarkModel) model.getPredicates().get(1);
		assertEquals(EqualityCondition.IsNot, dark.getCondition());
		// IsNot and the value true pass through unchanged.
		assertTrue(dark.getValue());
		// The one BasicText child is mapped alongside the predicates.
		assertEquals(1, model.getChildren().size());
	}
}
