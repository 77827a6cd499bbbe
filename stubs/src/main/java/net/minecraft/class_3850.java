// Stand-in for Minecraft's VillagerData.
package net.minecraft;

public record class_3850(class_6880<class_3854> type, class_6880<class_3852> profession, int level) {
}
