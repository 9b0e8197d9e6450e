// Stand-in for the game's KeyBinding and KeyBinding.Category: a bound key code (-1 is unbound)
// and a count of presses.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_304 {
	public final String translationKey;
	public final class_11900 category;
	public int code;
	public int presses;

	public class_304(String translationKey, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
	}

	public boolean method_1436() {
		if (presses == 0) return false;
		presses--;
		return true;
	}

	/**
	 * Compares only the key code; the game also matches by scancode for keys bound that way.
	 */
	public boolean method_1417(class_11908 input) {
		return code != -1 && code == input.key();
	}

	public record class_11900(class_2960 id) {
		private static final Set<class_2960> REGISTERED = new HashSet<>();

		public static class_11900 method_74698(class_2960 id) {
			if (!REGISTERED.add(id)) throw new IllegalArgumentException("Category already registered: " + id);
			return new class_11900(id);
		}
	}
}
