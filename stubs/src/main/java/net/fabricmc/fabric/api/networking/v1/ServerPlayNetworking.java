// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type.id(), handler);
	}

	/**
	 * True only while the player is connected and the client registered a receiver for the type.
	 */
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
		return player.field_13987 != null && ClientPlayNetworking.RECEIVERS.containsKey(type.id());
	}

	public static void send(class_3222 player, class_8710 payload) {
		class_8710 received = PayloadTypeRegistry.playS2C().transmit(payload);
		player.field_13987.method_14364(client -> ClientPlayNetworking.receive(received, client));
	}

	/**
	 * Hands a payload that arrived from the player's client to its receiver on the next server tick.
	 */
	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload, class_3222 player) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (handler != null) {
			player.method_51469().method_8503().execute(() -> handler.receive(payload, () -> player));
		}
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		class_3222 player();
	}
}
