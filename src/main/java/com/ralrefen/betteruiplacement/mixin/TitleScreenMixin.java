/*
 * Hooks the title screen so its square buttons are moved below the lowest wide menu button, after
 * init and again before each render-state extraction. MenuButtonMover finds the anchor itself from
 * the screen's children, and its guard makes repeated calls do nothing once the row has moved.
 */
package com.ralrefen.betteruiplacement.mixin;

import com.ralrefen.betteruiplacement.MenuButtonMover;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TitleScreen.class, priority = 500)
public abstract class TitleScreenMixin extends Screen {
	protected TitleScreenMixin(Component title) {
		super(title);
	}

	/**
	 * Runs at the end of init so all buttons already exist and have their final positions.
	 */
	@Inject(method = "init", at = @At("TAIL"))
	private void betterUiPlacement$init(CallbackInfo ci) {
		MenuButtonMover.moveTitleButtons(this.children(), this.width, this.height);
	}

	@Inject(method = "extractRenderState", at = @At("HEAD"))
	private void betterUiPlacement$extractRenderState(GuiGraphicsExtractor graphics,
													  int mouseX,
													  int mouseY,
													  float deltaTicks,
													  CallbackInfo ci) {
		// Runs again before every frame to restore the layout if positions were reset. Once the
		// layout has been applied, nothing moves again.
		MenuButtonMover.moveTitleButtons(this.children(), this.width, this.height);
	}
}
