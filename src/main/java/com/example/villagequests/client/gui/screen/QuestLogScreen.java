/*
 * Shows the player's active quests as a scrollable list in a panel that slides down into place,
 * and lets each row's X ask the server to cancel that quest. Each render frame eases slideInOffset
 * toward 0 and scrollOffset toward targetScrollOffset. The scroll handler only moves the target,
 * clamped to the list length. The click handler repeats the render layout arithmetic with the
 * current offsets, so the two must change together.
 */
package com.example.villagequests.client.gui.screen;

import com.example.villagequests.client.gui.animation.LerpUtils;
import com.example.villagequests.network.CancelQuestPayload;
import com.example.villagequests.quest.Quest;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class QuestLogScreen extends class_437 {
    private final List<Quest> activeQuests;
    /**
     * Drawn scroll in pixels, moved each frame toward targetScrollOffset, which only the scroll
     * handler sets.
     */
    private float scrollOffset = 0.0f;
    private float targetScrollOffset = 0.0f;
    /**
     * Vertical panel offset in pixels: -200 puts the panel 200 px above its centred place, and
     * rendering eases it back to 0.
     */
    private float slideInOffset = -200.0f;

    public QuestLogScreen(List<Quest> activeQuests) {
        super(class_2561.method_43470("Quest Log"));
        this.activeQuests = activeQuests;
    }

    /**
     * Left empty, so this hook draws nothing; render fills its own translucent dim over the whole
     * screen instead.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }
    @Override
    protected void method_25426() {
        super.method_25426();
        this.slideInOffset = -200.0f; // restart the slide-in animation
    }
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Easing runs inside render, so its pace follows the frame delta: with delta 1 and speed
        // 0.15, the offset goes from -200 to -170 on the first frame.
        this.slideInOffset = LerpUtils.lerpSmooth(this.slideInOffset, 0.0f, delta, 0.15f);
        this.scrollOffset = LerpUtils.lerpSmooth(this.scrollOffset, this.targetScrollOffset, delta, 0.2f);
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);

        int bgWidth = 248;
        int bgHeight = 166;
        // The panel is a fixed 248x166 centred on screen; a 428-wide screen gives startX 90.
        int startX = (this.field_22789 - bgWidth) / 2;
        int startY = ((this.field_22790 - bgHeight) / 2) + (int)this.slideInOffset;

        context.method_25296(startX, startY, startX + bgWidth, startY + bgHeight, 0xEE1A1A2E, 0xEE16213E);
        context.method_49601(startX - 1, startY - 1, bgWidth + 2, bgHeight + 2, 0xFF444444);
        context.method_49601(startX, startY, bgWidth, bgHeight, 0xFFAAAAAA);
        context.method_27534(this.field_22793, this.field_22785, startX + (bgWidth / 2), startY + 10, 0xFFAA00);
        // Clips the list to the panel interior, from 25 px below the top to 10 px above the
        // bottom; the clip is removed after the loop.
        context.method_44379(startX + 10, startY + 25, startX + bgWidth - 10, startY + bgHeight - 10);

        // Rows start 30 px below the panel top, shift up by the scroll offset and take 30 px each.
        int listY = startY + 30 - (int) this.scrollOffset;
        for (Quest quest : activeQuests) {
            boolean isHovered = mouseX >= startX + 10 && mouseX <= startX + bgWidth - 10 && mouseY >= listY && mouseY <= listY + 25;
            int color = isHovered ? 0xFFFF55 : 0xAAAAAA;
            context.method_51433(this.field_22793, "#" + quest.getQuestNumber() + " - " + quest.getObjectiveText(), startX + 15, listY, color, false);
            context.method_51433(this.field_22793, quest.getProgressText(), startX + 15, listY + 12, quest.isCompleted() ? 0x55FF55 : 0xFF5555, false);
            // A 10x10 px box around the X, the same box the click handler tests.
            boolean cancelHovered = mouseX >= startX + bgWidth - 25 && mouseX <= startX + bgWidth - 15 && mouseY >= listY + 5 && mouseY <= listY + 15;
            context.method_51433(this.field_22793, "X", startX + bgWidth - 25, listY + 5, cancelHovered ? 0xFF0000 : 0xAAAAAA, false);
            listY += 30;
        }

        context.method_44380();
        // Runs after the clip is removed, so whatever the base class draws is not clipped to the
        // list.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * A click on a row's X, where method_25394 draws it inside the clipped list, cancels that
     * quest at its giver. Any other click gets the default handling.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int bgWidth = 248;
        int bgHeight = 166;
        int startX = (this.field_22789 - bgWidth) / 2;
        int startY = ((this.field_22790 - bgHeight) / 2) + (int)this.slideInOffset;
        int listY = startY + 30 - (int) this.scrollOffset;
        // Limits hits to the clipped list area, so X boxes scrolled out of view cannot be clicked.
        boolean inList = mouseY >= startY + 25 && mouseY <= startY + bgHeight - 10;
        for (Quest quest : activeQuests) {
            if (inList && mouseX >= startX + bgWidth - 25 && mouseX <= startX + bgWidth - 15 && mouseY >= listY + 5 && mouseY <= listY + 15) {
                // Sends the giver's id and stops at the first hit.
                ClientPlayNetworking.send(new CancelQuestPayload(quest.getVillagerId()));
                return true;
            }
            listY += 30;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Moves only the target, 20 px per wheel unit, with scrolling up lowering it. The limit keeps
     * the last rows in the 130 px view: 6 quests give 180 - 130 = 50. Always reports the scroll as
     * handled.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        this.targetScrollOffset -= verticalAmount * 20.0;
        if (this.targetScrollOffset < 0.0f) this.targetScrollOffset = 0.0f;
        int maxScroll = Math.max(0, (activeQuests.size() * 30) - 130);
        if (this.targetScrollOffset > maxScroll) this.targetScrollOffset = maxScroll;
        return true;
    }
}
