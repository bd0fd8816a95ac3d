/*
 * Tests MenuButtonMover both through screens that Main.open loads with the mod's mixins woven in
 * and runs for one frame, and through direct calls on hand-made button lists. Each check compares
 * the space-separated "x,y" string from positions, so widget order matters.
 */
package com.ralrefen.betteruiplacement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class MenuButtonMoverTest {
	@Test
	void titleScreenMovesSquareRowBelowOptionsAndQuit() throws Exception {
		Screen screen = Main.open(TitleScreen.class.getName(), 320, 240);
		// At 320x240 the centre is 160 and top is 240/4+48 = 108. Options and Quit rise from 204
		// to the squares' old row at 180, and the squares go to 180+20+6 = 206 at x 138 and 162, 4
		// px apart and centred.
		assertEquals("60,108 60,132 60,156 138,206 162,206 60,180 162,180", positions(screen.children()));
	}

	@Test
	void pauseScreenMovesSquareRowBelowDisconnect() throws Exception {
		Screen screen = Main.open(PauseScreen.class.getName(), 320, 240);
		// Here top is 240/4+8 = 68. Disconnect rises from 140 to 116, and the squares land at
		// 116+20+6 = 142.
		assertEquals("58,68 58,92 164,92 138,142 162,142 58,116", positions(screen.children()));
	}

	@Test
	void everyFrameRestoresTheLayoutOnce() throws Exception {
		for (String name : List.of(TitleScreen.class.getName(), PauseScreen.class.getName())) {
			Screen screen = Main.open(name, 320, 240);
			String modLayout = positions(screen.children());
			// The class path's own screen is not woven, so it gives the screen's own layout.
			Screen plain = (Screen) Class.forName(name).getConstructor().newInstance();
			plain.init(320, 240);
			// This relies on both screens adding their children in the same order, so index i is
			// the same button in each.
			for (int i = 0; i < plain.children().size(); i++) {
				AbstractWidget from = (AbstractWidget) plain.children().get(i);
				AbstractWidget to = (AbstractWidget) screen.children().get(i);
				to.setX(from.getX());
				to.setY(from.getY());
			}
			screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0F);
			assertEquals(modLayout, positions(screen.children()), name);
			// The second frame must leave every position unchanged, so the move is applied once,
			// not repeated each frame.
			screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0F);
			assertEquals(modLayout, positions(screen.children()), name);
		}
	}

	@Test
	void movesTheFullestRowAndOfEqualRowsTheLowerOneButClosesNoWideGap() {
		// Both rows lie over 60 px above the anchor, so no gap is closed. A later frame moves no more.
		Button anchor = button(60, 200, 200);
		List<Button> widgets = List.of(anchor, button(100, 100, 20), button(130, 100, 20), button(200, 130, 20));
		MenuButtonMover.moveTitleButtons(widgets, 320, 300);
		MenuButtonMover.moveTitleButtons(widgets, 320, 300);
		// The two-button row at y 100 wins and lands 6 px under the anchor's bottom edge at 220.
		// The lone button at 130 stays.
		assertEquals("60,200 138,226 162,226 200,130", positions(widgets));

		widgets = List.of(anchor, button(100, 100, 20), button(200, 130, 20));
		MenuButtonMover.movePauseButtons(widgets, anchor, 320, 300);
		// With two one-button rows, the lower one at 130 moves, centred at 160 - 10 = 150.
		assertEquals("60,200 100,100 150,226", positions(widgets));
	}

	@Test
	void leavesSmallButtonsInsideWideButtonsOrOutsideTheMainColumn() {
		List<Button> widgets = List.of(button(300, 200, 200), button(300, 100, 200), button(310, 100, 20),
				button(100, 170, 20));
		MenuButtonMover.moveTitleButtons(widgets, 800, 300);
		// The wide buttons span 300 to 500. The square at 310 shares a wide button's row and the
		// one at 100 lies outside that span, so none moves.
		assertEquals("300,200 300,100 310,100 100,170", positions(widgets));
	}

	@Test
	void keepsTheBottomMarginButNeverOverlapsTheAnchor() {
		Button anchor = button(60, 150, 200);
		Button square = button(100, 80, 20);
		MenuButtonMover.movePauseButtons(List.of(anchor, square), anchor, 320, 200);
		// The natural spot 170+6 = 176 would end at 196. At height 200 it rises to 172, leaving 8
		// px below it.
		assertEquals("150,172", positions(List.of(square)));

		square = button(100, 80, 20);
		MenuButtonMover.movePauseButtons(List.of(anchor, square), anchor, 320, 180);
		// At height 180 no spot keeps that margin clear of the anchor's bottom at 170, so the
		// square stays at 176.
		assertEquals("150,176", positions(List.of(square)));
	}

	@Test
	void movesNothingWithoutAnAnchor() {
		List<Button> widgets = List.of(button(100, 100, 20), button(130, 100, 20));
		MenuButtonMover.moveTitleButtons(widgets, 320, 240);
		MenuButtonMover.movePauseButtons(widgets, null, 320, 240);
		assertEquals("100,100 130,100", positions(widgets));
	}

	private static Button button(int x, int y, int width) {
		return new Button(x, y, width, 20, "");
	}

	private static String positions(List<?> widgets) {
		// A child that is not an AbstractWidget throws ClassCastException here.
		return widgets.stream().map(AbstractWidget.class::cast).map(w -> w.getX() + "," + w.getY())
				.collect(Collectors.joining(" "));
	}
}
