// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type.id(), handler);
	}

	/**
	 * True only while connected to a server that registered a receiver for the type.
	 */
	public static boolean canSend(class_8710.class_9154<?> type) {
		return class_310.method_1551().connection != null && ServerPlayNetworking.RECEIVERS.containsKey(type.id());
	}

	public static void send(class_8710 payload) {
		class_8710 received = PayloadTypeRegistry.playC2S().transmit(payload);
		ServerPlayNetworking.receive(received, class_310.method_1551().connection.field_14140);
	}

	/**
	 * Hands a payload that arrived from the server to its receiver; one without a receiver is dropped.
	 */
	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload, class_310 client) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (handler != null) {
			handler.receive(payload, () -> client);
		}
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		class_310 client();
	}
}
