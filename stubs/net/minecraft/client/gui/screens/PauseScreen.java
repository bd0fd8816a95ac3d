/*
 * The frame method only calls Screen's, which draws nothing here, unlike the game's pause screen,
 * which renders itself.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's pause screen, laid out as the game's own: the row of small square
 * buttons sits above the disconnect button.
 */
public class PauseScreen extends Screen {
	private Button disconnectButton;

	public PauseScreen() {
		super(Component.literal("Game Menu"));
	}

	@Override
	protected void init() {
		int center = this.width / 2;
		int top = this.height / 4 + 8;
		this.addRenderableWidget(new Button(center - 102, top, 204, 20, "Back to Game"));
		this.addRenderableWidget(new Button(center - 102, top + 24, 98, 20, "Options"));
		this.addRenderableWidget(new Button(center + 4, top + 24, 98, 20, "Open to LAN"));
		this.addRenderableWidget(new Button(center - 126, top + 48, 20, 20, "Feedback"));
		this.addRenderableWidget(new Button(center + 106, top + 48, 20, 20, "Report Bugs"));
		this.disconnectButton = this.addRenderableWidget(new Button(center - 102, top + 72, 204, 20, "Disconnect"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
	}
}
