/*
 * Moves a row of small square buttons from above a menu's main button column to a centered row
 * just below it, changing widget positions in place. A wide, centered button serves as the anchor:
 * the title screen uses the lowest one found, and the pause screen passes one in. The square row
 * is chosen from small squares above the anchor. The wide buttons between that row and the anchor
 * are then shifted up to close the gap, and the row is placed under the anchor's new position.
 * Once a square sits below the anchor, further calls change nothing, so per-frame calls are cheap
 * to repeat.
 */
package com.ralrefen.betteruiplacement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;

public final class MenuButtonMover {
	/**
	 * Square-button bounds: with a 20x20 button, both sides are in 16..40 and the drift is 0, so
	 * it qualifies; 20x30 fails because the drift is 10, which exceeds 8.
	 */
	private static final int MIN_SMALL_SIZE = 16;
	private static final int MAX_SMALL_SIZE = 40;
	private static final int MAX_SQUARE_DRIFT = 8;
	/**
	 * The main column spans screen center ±170; on an 854-wide screen that is x 257..597.
	 */
	private static final int MAIN_COLUMN_HALF_WIDTH = 170;
	private static final int ROW_Y_TOLERANCE = 6;
	private static final int ROW_GAP = 4;
	private static final int BELOW_MAIN_ROW_GAP = 6;
	private static final int BOTTOM_MARGIN = 8;
	private static final int MAX_COMPACT_SHIFT = 60;

	private MenuButtonMover() {
	}

	private static List<AbstractWidget> collectWidgets(List<? extends GuiEventListener> elements) {
		List<AbstractWidget> widgets = new ArrayList<>();
		for (GuiEventListener element : elements) {
			if (element instanceof AbstractWidget widget) {
				widgets.add(widget);
			}
		}
		return widgets;
	}

	/**
	 * The anchor is the wide menu button with the largest Y, so the lowest row wins; the result is
	 * null when no widget qualifies.
	 */
	private static AbstractWidget findLowerMainRow(List<AbstractWidget> widgets, int screenWidth) {
		return widgets.stream()
				.filter(widget -> isWideMenuButton(widget, screenWidth))
				.max(Comparator.comparingInt(AbstractWidget::getY))
				.orElse(null);
	}

	private static boolean isWideMenuButton(AbstractWidget widget, int screenWidth) {
		int centerX = widget.getX() + widget.getWidth() / 2;
		int screenCenterX = screenWidth / 2;

		// Needs at least 80x18, a center within 170 of the screen center, and some overlap with
		// the column.
		return widget.getWidth() >= 80
				&& widget.getHeight() >= 18
				&& Math.abs(centerX - screenCenterX) <= MAIN_COLUMN_HALF_WIDTH
				&& overlapsMainColumn(widget, screenWidth);
	}

	/**
	 * A candidate must be a small square starting strictly above the anchor's top, overlap the
	 * column and not sit inside a wide button, such as an icon drawn over a wide button.
	 */
	private static List<AbstractWidget> collectCandidates(List<AbstractWidget> widgets, AbstractWidget anchor, int screenWidth) {
		List<AbstractWidget> candidates = new ArrayList<>();

		for (AbstractWidget widget : widgets) {
			if (widget == anchor) continue;
			if (!isSmallSquareButton(widget)) continue;
			if (widget.getY() >= anchor.getY()) continue;
			if (!overlapsMainColumn(widget, screenWidth)) continue;
			if (isEmbeddedInWideWidget(widget, widgets, screenWidth)) continue;

			candidates.add(widget);
		}

		return candidates;
	}

	private static boolean isSmallSquareButton(AbstractWidget widget) {
		int width = widget.getWidth();
		int height = widget.getHeight();

		return width >= MIN_SMALL_SIZE
				&& height >= MIN_SMALL_SIZE
				&& width <= MAX_SMALL_SIZE
				&& height <= MAX_SMALL_SIZE
				&& Math.abs(width - height) <= MAX_SQUARE_DRIFT;
	}

	private static boolean isEmbeddedInWideWidget(AbstractWidget candidate,
												  List<AbstractWidget> widgets,
												  int screenWidth) {
		for (AbstractWidget widget : widgets) {
			if (widget == candidate) continue;
			if (!isWideMenuButton(widget, screenWidth)) continue;

			// X requires full horizontal containment, while Y needs only partial overlap.
			boolean insideX = candidate.getX() >= widget.getX()
					&& candidate.getX() + candidate.getWidth()
					<= widget.getX() + widget.getWidth();
			boolean insideY = candidate.getY() < widget.getY() + widget.getHeight()
					&& candidate.getY() + candidate.getHeight() > widget.getY();

			if (insideX && insideY) {
				return true;
			}
		}

		return false;
	}

	private static boolean overlapsMainColumn(AbstractWidget widget, int screenWidth) {
		int columnLeft = screenWidth / 2 - MAIN_COLUMN_HALF_WIDTH;
		int columnRight = screenWidth / 2 + MAIN_COLUMN_HALF_WIDTH;
		return widget.getX() < columnRight && widget.getX() + widget.getWidth() > columnLeft;
	}

	/**
	 * Sorts the caller's list in place, then groups runs whose Y is within 6 of the run's first
	 * button. The row with the most buttons wins, and ties go to the lower row: Ys 100,104,140
	 * give rows {100,104} and {140}, and the first wins by size.
	 */
	private static List<AbstractWidget> selectBestRow(List<AbstractWidget> candidates) {
		candidates.sort(Comparator.comparingInt(AbstractWidget::getY)
				.thenComparingInt(AbstractWidget::getX));

		List<AbstractWidget> best = new ArrayList<>();
		List<AbstractWidget> current = new ArrayList<>();

		for (AbstractWidget candidate : candidates) {
			if (current.isEmpty() || Math.abs(candidate.getY() - current.get(0).getY()) <= ROW_Y_TOLERANCE) {
				current.add(candidate);
			} else {
				if (isBetterRow(current, best)) {
					// Copied because current is cleared and reused right after.
					best = new ArrayList<>(current);
				}
				current.clear();
				current.add(candidate);
			}
		}

		if (isBetterRow(current, best)) {
			// No copy is needed here since current is not touched again.
			best = current;
		}

		return best;
	}

	private static boolean isBetterRow(List<AbstractWidget> row, List<AbstractWidget> best) {
		if (row.size() != best.size()) {
			return row.size() > best.size();
		}

		// Equal sizes fall back to the larger Y; two empty rows give false, so best stays empty.
		return !row.isEmpty() && row.get(0).getY() > best.get(0).getY();
	}

	/**
	 * Shifts the wide buttons lying between the square row and the anchor upwards
	 * to close the gap left behind once the square row is moved away.
	 */
	private static void compactMainRows(List<AbstractWidget> widgets,
										List<AbstractWidget> squareRow,
										AbstractWidget anchor,
										int screenWidth) {
		int squareRowTop = squareRow.stream().mapToInt(AbstractWidget::getY).min().orElse(anchor.getY());
		int anchorY = anchor.getY();
		// Finds the first wide row below the square row's top, up to and including the anchor.
		int nextWideRowY = widgets.stream()
				.filter(widget -> !squareRow.contains(widget))
				.filter(widget -> isWideMenuButton(widget, screenWidth))
				.mapToInt(AbstractWidget::getY)
				.filter(y -> y > squareRowTop && y <= anchorY)
				.min()
				.orElse(-1);

		if (nextWideRowY < 0) return;

		// Example: square row at 120 and wide rows at 144 and 168 (anchor) give a shift of 24, so
		// the anchor ends at 144.
		int shiftUp = nextWideRowY - squareRowTop;
		// Gaps over 60 are left alone.
		if (shiftUp <= 0 || shiftUp > MAX_COMPACT_SHIFT) return;

		for (AbstractWidget widget : widgets) {
			if (squareRow.contains(widget)) continue;
			if (!isWideMenuButton(widget, screenWidth)) continue;
			// The anchor itself is included, so its Y changes; callers must read anchor.getY()
			// only after this runs.
			if (widget.getY() < nextWideRowY || widget.getY() > anchorY) continue;
			widget.setY(widget.getY() - shiftUp);
		}
	}

	/**
	 * The anchor is found automatically; with no wide button nothing moves.
	 */
	public static void moveTitleButtons(List<? extends GuiEventListener> elements,
										int screenWidth,
										int screenHeight) {
		List<AbstractWidget> widgets = collectWidgets(elements);
		AbstractWidget anchor = findLowerMainRow(widgets, screenWidth);
		if (anchor == null) return;
		moveSquareRowBelowAnchor(widgets, anchor, screenWidth, screenHeight);
	}

	/**
	 * The anchor comes from the caller; null means no move.
	 */
	public static void movePauseButtons(List<? extends GuiEventListener> elements,
										AbstractWidget anchor,
										int screenWidth,
										int screenHeight) {
		if (anchor == null) return;
		moveSquareRowBelowAnchor(collectWidgets(elements), anchor, screenWidth, screenHeight);
	}

	private static void moveSquareRowBelowAnchor(List<AbstractWidget> widgets,
												 AbstractWidget anchor,
												 int screenWidth,
												 int screenHeight) {
		// A small square button below the anchor means the row was moved already, so repeated
		// calls do nothing unless positions were reset.
		if (widgets.stream().anyMatch(widget -> isSmallSquareButton(widget)
				&& widget.getY() > anchor.getY() + anchor.getHeight()
				&& overlapsMainColumn(widget, screenWidth))) return;
		List<AbstractWidget> row = selectBestRow(collectCandidates(widgets, anchor, screenWidth));
		if (row.isEmpty()) return;

		// Must run before startY is computed so the row lands under the anchor's compacted
		// position.
		compactMainRows(widgets, row, anchor, screenWidth);

		row.sort(Comparator.comparingInt(AbstractWidget::getX));

		int rowHeight = row.stream().mapToInt(AbstractWidget::getHeight).max().orElse(20);
		// Three 20-wide buttons give 60 + 4*2 = 68; on an 854-wide screen startX = 393.
		int rowWidth = row.stream().mapToInt(AbstractWidget::getWidth).sum() + ROW_GAP * (row.size() - 1);

		int startX = (screenWidth - rowWidth) / 2;
		int startY = anchor.getY() + anchor.getHeight() + BELOW_MAIN_ROW_GAP;

		// The row is pulled up to keep an 8-pixel bottom margin, but never to the anchor's bottom
		// edge or above it; if the screen is too short for both, the clamp is skipped.
		int minY = anchor.getY() + anchor.getHeight() + 1;
		int maxY = screenHeight - rowHeight - BOTTOM_MARGIN;
		if (maxY >= minY) {
			startY = Math.min(startY, maxY);
		}

		int x = startX;
		for (AbstractWidget button : row) {
			button.setX(x);
			// Shorter buttons are centered vertically within the tallest one's height.
			button.setY(startY + (rowHeight - button.getHeight()) / 2);
			x += button.getWidth() + ROW_GAP;
		}
	}
}
