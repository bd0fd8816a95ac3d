package net.minecraft.network.chat;

/**
 * Stand-in for the game's text component: plain text only, as the screens' titles and labels
 * need.
 */
public final class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public String getString() {
		return this.text;
	}
}
