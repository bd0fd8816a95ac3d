package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for the game's start and its mod loader: loads the mod through its fabric.mod.json,
 * weaves its mixins into the classes they target, then opens the title and pause screens and
 * prints where each widget is.
 */
public final class Main {
	private static ClassLoader gameLoader;

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		int width = 854;
		int height = 480;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--width")) {
				width = Integer.parseInt(args[i + 1]);
			} else if (args[i].equals("--height")) {
				height = Integer.parseInt(args[i + 1]);
			}
		}

		for (String name : new String[] {"TitleScreen", "PauseScreen"}) {
			Screen screen = open("net.minecraft.client.gui.screens." + name, width, height);
			System.out.println(screen.getTitle().getString());
			for (Object child : screen.children()) {
				AbstractWidget widget = (AbstractWidget) child;
				System.out.printf("  %s at (%d, %d), %dx%d%n", widget.getMessage().getString(),
						widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
			}
		}
	}

	/**
	 * Opens a woven screen as the game does: at the window's size, then one frame.
	 */
	public static Screen open(String screenClass, int width, int height) throws Exception {
		Screen screen = (Screen) boot().loadClass(screenClass).getConstructor().newInstance();
		screen.init(width, height);
		screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0F);
		return screen;
	}

	private static synchronized ClassLoader boot() throws Exception {
		if (gameLoader != null) {
			return gameLoader;
		}
		System.setProperty("mixin.service", GameMixinService.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		try (Reader mod = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"),
				StandardCharsets.UTF_8)) {
			for (JsonElement config : new JsonParser().parse(mod).getAsJsonObject().getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}

		IMixinTransformer transformer = ((GameMixinService) MixinService.getService()).createTransformer();
		// Classes that a mixin targets are defined from the transformer's output; every other
		// class comes from the class path as it is.
		gameLoader = new ClassLoader(Main.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), name)) {
					return super.loadClass(name, resolve);
				}
				synchronized (this.getClassLoadingLock(name)) {
					Class<?> loaded = this.findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try (InputStream in = this.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
						return this.defineClass(name, bytes, 0, bytes.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			}
		};
		return gameLoader;
	}
}
