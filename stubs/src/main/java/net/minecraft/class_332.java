// Stand-in for Minecraft's DrawContext.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class class_332 {
	private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();

	private final Graphics2D graphics;

	/**
	 * Each GUI pixel covers scale × scale pixels of the image.
	 */
	public class_332(BufferedImage image, int scale) {
		this.graphics = image.createGraphics();
		graphics.scale(scale, scale);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_73198(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		String shown = text.getString();
		graphics.setFont(textRenderer.font);
		int left = centerX - graphics.getFontMetrics().stringWidth(shown) / 2;
		int baseline = y + graphics.getFontMetrics().getAscent();
		graphics.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
		graphics.drawString(shown, left + 1, baseline + 1);
		graphics.setColor(new Color(color, true));
		graphics.drawString(shown, left, baseline);
	}

	/**
	 * The region at u, v of a texture textureWidth × textureHeight in size, drawn width × height at x, y.
	 */
	public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		// The pipeline is ignored and the image is drawn straight onto the image, whereas
		// Minecraft renders through the named pipeline; u and v are also truncated to whole
		// pixels, while Minecraft keeps fractions.
		BufferedImage image = TEXTURES.computeIfAbsent(texture, class_332::load);
		int scaleX = image.getWidth() / textureWidth;
		int scaleY = image.getHeight() / textureHeight;
		graphics.drawImage(image, x, y, x + width, y + height, (int) u * scaleX, (int) v * scaleY,
				((int) u + width) * scaleX, ((int) v + height) * scaleY, null);
	}

	private static BufferedImage load(class_2960 texture) {
		String path = "assets/" + texture.namespace() + "/" + texture.path();
		try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
			}
			return ImageIO.read(in);
		} catch (IOException unreadable) {
			throw new UncheckedIOException("Unreadable texture " + texture, unreadable);
		}
	}
}
