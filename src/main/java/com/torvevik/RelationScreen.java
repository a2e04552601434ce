/*
 * Shows a client-side panel that lists the friend or enemy entries of TorveVikClient.config on two
 * tabs, as scrollable rows with hand-drawn move and remove buttons, and saves the config after
 * every change. Rendering and click handling each rebuild the sorted entry list and recompute the
 * same panel-centred geometry, so the row and button rectangles in drawEntries and method_25402
 * must stay in step. selectedTab and scrollIndex are the shared state; switching tabs resets
 * scrolling, and drawEntries clamps scrollIndex every frame. The tab, add and close widgets are
 * created in method_25426 from the panel position at that moment.
 */
package com.torvevik;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class RelationScreen extends class_437 {
	private static final int PANEL_WIDTH = 420;
	private static final int PANEL_HEIGHT = 300;
	/**
	 * Row pitch; the bottom 4 pixels of each row hold the separator line and gap.
	 */
	private static final int ROW_HEIGHT = 38;
	/**
	 * Puts the first row below the 34-pixel header band and the tab buttons.
	 */
	private static final int LIST_TOP_OFFSET = 52;

	@Environment(EnvType.CLIENT)
	private enum Tab { FRIENDS, ENEMIES }

	/**
	 * Decides which relation is listed and which list Add Looked At and the move button target.
	 */
	private Tab selectedTab = Tab.FRIENDS;
	/**
	 * Index of the first visible entry in the sorted list, kept within 0 to size minus visible
	 * rows.
	 */
	private int scrollIndex = 0;

	/**
	 * Kept so updateTabButtons can change them; null until method_25426 runs.
	 */
	private class_4185 friendsButton;
	private class_4185 enemiesButton;

	public RelationScreen() {
		super(class_2561.method_43470("TorveVik"));
	}

	@Override
	protected void method_25426() {
		int left = panelLeft();
		int top = panelTop();

		// Both tab buttons go through setTab, so scrolling is reset on every switch.
		friendsButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Friends"), button -> setTab(Tab.FRIENDS)).method_46434(left + 12, top + 12, 92, 20).method_46431());
		enemiesButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Enemies"), button -> setTab(Tab.ENEMIES)).method_46434(left + 108, top + 12, 92, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Looked At"), button -> addLookedAtPlayer()).method_46434(left + PANEL_WIDTH - 158, top + 12, 120, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> method_25419()).method_46434(left + PANEL_WIDTH - 110, top + PANEL_HEIGHT - 30, 98, 20).method_46431());

		// Sets the initial button state, since method_25426 builds fresh buttons.
		updateTabButtons();
	}

	private int panelLeft() {
		// Integer division centres the panel, e.g. width 854 gives (854 - 420) / 2 = 217; a screen
		// narrower than 420 gives a negative value.
		return (this.field_22789 - PANEL_WIDTH) / 2;
	}

	private int panelTop() {
		return (this.field_22790 - PANEL_HEIGHT) / 2;
	}

	private void setTab(Tab tab) {
		this.selectedTab = tab;
		// The other list may be shorter, so an old index could point past its end.
		this.scrollIndex = 0;
		updateTabButtons();
	}

	private void updateTabButtons() {
		// The null checks cover a call made before method_25426 has created the buttons.
		if (friendsButton != null) {
			// The button of the selected tab gets false, the other gets true.
			friendsButton.field_22763 = selectedTab != Tab.FRIENDS;
		}
		if (enemiesButton != null) {
			enemiesButton.field_22763 = selectedTab != Tab.ENEMIES;
		}
	}

	private Relation currentRelation() {
		return selectedTab == Tab.FRIENDS ? Relation.FRIEND : Relation.ENEMY;
	}

	private List<Config.Entry> currentEntries() {
		// Sorting a new ArrayList leaves the list returned by getEntries in its own order; the
		// case-insensitive order can shift when live player names change.
		List<Config.Entry> entries = new ArrayList<>(TorveVikClient.config.getEntries(currentRelation()));
		entries.sort((a, b) -> displayName(a).compareToIgnoreCase(displayName(b)));
		return entries;
	}

	/**
	 * Uses the current name of a player in client.field_1687 whose UUID string matches, else the
	 * stored name, else the UUID when the name is null or blank.
	 */
	private String displayName(Config.Entry entry) {
		class_310 client = this.field_22787;
		if (client != null && client.field_1687 != null) {
			for (class_1657 player : client.field_1687.method_18456()) {
				if (player.method_5667().toString().equals(entry.uuid())) {
					return player.method_5477().getString();
				}
			}
		}
		return entry.name() == null || entry.name().isBlank() ? entry.uuid() : entry.name();
	}

	private void addLookedAtPlayer() {
		class_310 client = this.field_22787;
		// Returns without changes unless the hit is a class_3966 on a class_1657 that is not
		// client.field_1724 itself.
		if (client == null || client.field_1724 == null || client.field_1765 == null) {
			return;
		}

		if (!(client.field_1765 instanceof class_3966 hitResult)) {
			return;
		}

		if (!(hitResult.method_17782() instanceof class_1657 player)) {
			return;
		}

		if (player == client.field_1724) {
			return;
		}

		String uuid = player.method_5667().toString();
		String name = player.method_5477().getString();
		if (selectedTab == Tab.FRIENDS) {
			TorveVikClient.config.setFriend(uuid, name);
		} else {
			TorveVikClient.config.setEnemy(uuid, name);
		}
		// Saving after each add means a change is persisted even if the screen is never closed
		// normally.
		TorveVikClient.config.save();
	}

	/**
	 * Sends the entry to the list opposite the current tab, passing on the stored name, which may
	 * be null.
	 */
	private void moveEntry(String uuid, String name) {
		if (selectedTab == Tab.FRIENDS) {
			TorveVikClient.config.setEnemy(uuid, name);
		} else {
			TorveVikClient.config.setFriend(uuid, name);
		}
		TorveVikClient.config.save();
	}

	private void removeEntry(String uuid) {
		TorveVikClient.config.remove(uuid);
		TorveVikClient.config.save();
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			// Passes null to the client's method_1507 rather than delegating to the superclass.
			this.field_22787.method_1507(null);
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Outside the list the event goes to the superclass; inside it is always consumed, even
		// with nothing to scroll.
		if (!isInsideList(mouseX, mouseY)) {
			return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
		}

		List<Config.Entry> entries = currentEntries();
		int visibleRows = visibleRowCount();
		// For example, 7 entries with 5 visible rows allow a scrollIndex of at most 2.
		int maxScroll = Math.max(0, entries.size() - visibleRows);
		if (maxScroll <= 0) {
			return true;
		}

		// Only the sign of verticalAmount counts, so each event moves one row: scrollIndex 3 with
		// amount 1.0 becomes 2.
		scrollIndex = clamp(scrollIndex - (int) Math.signum(verticalAmount), 0, maxScroll);
		return true;
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Only a button value of 0 is handled here; any other value goes straight to the
		// superclass.
		if (click.comp_4800().comp_4801() != 0) {
			return super.method_25402(click, doubled);
		}

		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();

		if (isInsideList(mouseX, mouseY)) {
			List<Config.Entry> entries = currentEntries();
			int left = panelLeft();
			int top = panelTop();
			int listTop = top + LIST_TOP_OFFSET;
			int listLeft = left + 12;
			int listWidth = PANEL_WIDTH - 24;

			// isInsideList guarantees mouseY is at or below listTop, so the truncated quotient is
			// not negative; e.g. 100 pixels down gives 100 / 38 = 2, plus scrollIndex.
			int rowIndex = (int) ((mouseY - listTop) / ROW_HEIGHT) + scrollIndex;
			// Restricts hits to rows that drawEntries actually draws.
			if (rowIndex >= 0 && rowIndex < Math.min(entries.size(), scrollIndex + visibleRowCount())) {
				Config.Entry entry = entries.get(rowIndex);
				int rowY = listTop + (rowIndex - scrollIndex) * ROW_HEIGHT;
				// These offsets must match those in drawEntries or clicks would miss the drawn
				// buttons.
				int moveX = listLeft + listWidth - 156;
				int removeX = listLeft + listWidth - 68;
				int buttonY = rowY + 9;

				if (inside(mouseX, mouseY, moveX, buttonY, 84, 20)) {
					moveEntry(entry.uuid(), entry.name());
					return true;
				}

				if (inside(mouseX, mouseY, removeX, buttonY, 64, 20)) {
					removeEntry(entry.uuid());
					return true;
				}
			}
		}

		// Clicks that hit no mini button reach the superclass, which covers the widget buttons.
		return super.method_25402(click, doubled);
	}

	private boolean isInsideList(double mouseX, double mouseY) {
		int left = panelLeft() + 12;
		int top = panelTop() + LIST_TOP_OFFSET;
		int right = left + PANEL_WIDTH - 24;
		// The list area ends at top + 256 while 5 rows end at top + 242, so clicks in between give
		// row index 5 and are rejected by the row check.
		int bottom = panelTop() + PANEL_HEIGHT - 44;
		return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
	}

	private boolean inside(double mouseX, double mouseY, int x, int y, int w, int h) {
		// Edges are inclusive, so a rectangle w wide accepts w + 1 pixel columns.
		return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
	}

	private int visibleRowCount() {
		// 300 - 52 - 52 = 196, and 196 / 38 gives 5 rows; Math.max keeps at least one.
		int listHeight = PANEL_HEIGHT - LIST_TOP_OFFSET - 52;
		return Math.max(1, listHeight / ROW_HEIGHT);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Dims the whole screen with a translucent fill before the panel is drawn.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);

		int left = panelLeft();
		int top = panelTop();
		int right = left + PANEL_WIDTH;
		int bottom = top + PANEL_HEIGHT;

		// Layers a 2-pixel dark border, the panel body, a 32-pixel header band and a 1-pixel
		// accent line at top + 33.
		context.method_25294(left - 2, top - 2, right + 2, bottom + 2, 0xFF1A1A1A);
		context.method_25294(left, top, right, bottom, 0xFF2B2B2B);
		context.method_25294(left, top, right, top + 32, 0xFF3B2F24);
		context.method_25294(left + 1, top + 33, right - 1, top + 34, 0xFF8A6A3A);

		context.method_27534(this.field_22793, class_2561.method_43470("TorveVik"), this.field_22789 / 2, top + 8, 0xFFFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43470(selectedTab == Tab.FRIENDS ? "Friends list" : "Enemies list"), this.field_22789 / 2, top + 22, 0xFFE0E0E0);

		// The list is drawn before the superclass so the widget buttons appear on top, and the
		// hint text is drawn last.
		drawEntries(context, mouseX, mouseY);
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27535(this.field_22793, class_2561.method_43470("Look at a player and press Add Looked At"), left + 12, bottom - 28, 0xFFB8B8B8);
	}

	private void drawEntries(class_332 context, int mouseX, int mouseY) {
		List<Config.Entry> entries = currentEntries();
		int left = panelLeft() + 12;
		int top = panelTop() + LIST_TOP_OFFSET;
		int listWidth = PANEL_WIDTH - 24;
		int visibleRows = visibleRowCount();
		int maxScroll = Math.max(0, entries.size() - visibleRows);
		// Clamping each frame repairs the index after a move or remove shortens the list, e.g.
		// scrollIndex 2 with 6 entries left becomes 1.
		scrollIndex = clamp(scrollIndex, 0, maxScroll);

		if (entries.isEmpty()) {
			context.method_27534(this.field_22793, class_2561.method_43470("List is empty"), this.field_22789 / 2, top + 60, 0xFFA0A0A0);
			return;
		}

		int start = scrollIndex;
		int end = Math.min(entries.size(), scrollIndex + visibleRows);
		for (int i = start; i < end; i++) {
			Config.Entry entry = entries.get(i);
			int rowY = top + (i - start) * ROW_HEIGHT;
			boolean hovered = isInsideRow(mouseX, mouseY, rowY);

			context.method_25294(left, rowY, left + listWidth, rowY + ROW_HEIGHT - 4, hovered ? 0x663A3A3A : 0x55323232);
			context.method_25294(left, rowY + ROW_HEIGHT - 4, left + listWidth, rowY + ROW_HEIGHT - 3, 0xFF111111);

			String name = displayName(entry);
			context.method_27535(this.field_22793, class_2561.method_43470(name), left + 10, rowY + 7, 0xFFFFFFFF);
			context.method_27535(this.field_22793, class_2561.method_43470(entry.uuid()), left + 10, rowY + 19, 0xFF9A9A9A);

			// With listWidth 396 the move button spans 240 to 324 and the remove button 328 to 392
			// from the list's left edge.
			int moveX = left + listWidth - 156;
			int removeX = left + listWidth - 68;
			int buttonY = rowY + 9;

			String moveLabel = selectedTab == Tab.FRIENDS ? "To Enemies" : "To Friends";
			drawMiniButton(context, moveX, buttonY, 84, 20, moveLabel, mouseX, mouseY);
			drawMiniButton(context, removeX, buttonY, 64, 20, "Remove", mouseX, mouseY);
		}
	}

	private boolean isInsideRow(int mouseX, int mouseY, int rowY) {
		int left = panelLeft() + 12;
		int right = left + PANEL_WIDTH - 24;
		int bottom = rowY + ROW_HEIGHT - 4;
		return mouseX >= left && mouseX <= right && mouseY >= rowY && mouseY <= bottom;
	}

	/**
	 * The button is only painted, a fill plus four 1-pixel edges; its clicks are detected by the
	 * rectangle tests in method_25402.
	 */
	private void drawMiniButton(class_332 context, int x, int y, int w, int h, String label, int mouseX, int mouseY) {
		boolean hovered = inside(mouseX, mouseY, x, y, w, h);
		int bg = hovered ? 0xFF6D5330 : 0xFF4E3D24;
		int border = hovered ? 0xFFE0C08A : 0xFF8A6A3A;
		context.method_25294(x, y, x + w, y + h, bg);
		context.method_25294(x, y, x + w, y + 1, border);
		context.method_25294(x, y + h - 1, x + w, y + h, border);
		context.method_25294(x, y, x + 1, y + h, border);
		context.method_25294(x + w - 1, y, x + w, y + h, border);

		int textX = x + (w - this.field_22793.method_1727(label)) / 2;
		// Centres text taken as 8 pixels tall: (20 - 8) / 2 = 6.
		int textY = y + (h - 8) / 2;
		context.method_27535(this.field_22793, class_2561.method_43470(label), textX, textY, 0xFFFFFFFF);
	}

	private int clamp(int value, int min, int max) {
		// If max were below min, min would win; callers pass max at 0 or above.
		return Math.max(min, Math.min(max, value));
	}
}
