// Stand-in for Minecraft's client: an image decoded from PNG bytes (uploading does nothing).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;
    public NativeImage(BufferedImage image) { this.image = image; }
    public static NativeImage func_195713_a(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("not an image");
        return new NativeImage(img);
    }
    public int func_195702_a() { return image.getWidth(); }
    public int func_195714_b() { return image.getHeight(); }
    /**
     * Nothing is uploaded here; Minecraft sends the pixels to the bound GL texture.
     */
    public void func_195697_a(int level, int x, int y, boolean autoClose) { if (autoClose) close(); }
    @Override public void close() {}
}
