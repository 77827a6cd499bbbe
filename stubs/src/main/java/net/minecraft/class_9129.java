// Stand-in for Minecraft's RegistryByteBuf.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private final byte[] readable;
	private int readIndex;

	public class_9129() {
		this(new byte[0]);
	}

	public class_9129(byte[] readable) {
		this.readable = readable;
	}

	/**
	 * Seven bits a byte, lowest first; the high bit says that another byte follows.
	 */
	public void method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			written.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		written.write(value);
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte next = readable[readIndex++];
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0) {
				return value;
			}
		}
		throw new IllegalStateException("VarInt too big");
	}

	public byte[] toByteArray() {
		return written.toByteArray();
	}
}
