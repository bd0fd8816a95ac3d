/*
 * Hooks the pause screen so its square buttons are moved under the disconnect button, once after
 * init and again before each render-state extraction. Both hooks pass the screen's children, the
 * disconnect button as anchor and the screen size to movePauseButtons. The mover's own guard keeps
 * the per-frame call from moving the row twice.
 */
package com.ralrefen.betteruiplacement.mixin;

import com.ralrefen.betteruiplacement.MenuButtonMover;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PauseScreen.class, priority = 500)
public abstract class PauseScreenMixin extends Screen {
	/**
	 * Gives access to the screen's disconnect button for use as the anchor; when it is null the
	 * mover returns without changes.
	 */
	@Shadow
	private Button disconnectButton;

	protected PauseScreenMixin(Component title) {
		super(title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void betterUiPlacement$init(CallbackInfo ci) {
		MenuButtonMover.movePauseButtons(this.children(), this.disconnectButton, this.width, this.height);
	}

	/**
	 * Re-applies the layout before each frame in case positions were reset after init.
	 */
	@Inject(method = "extractRenderState", at = @At("HEAD"))
	private void betterUiPlacement$extractRenderState(GuiGraphicsExtractor graphics,
													  int mouseX,
													  int mouseY,
													  float deltaTicks,
													  CallbackInfo ci) {
		MenuButtonMover.movePauseButtons(this.children(), this.disconnectButton, this.width, this.height);
	}
}
