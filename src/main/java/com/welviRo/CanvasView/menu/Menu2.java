/*
 * Runs the save-slot screen: two slot panels fall in one after the other, bounce and then bob, and
 * their touch boxes follow them. A touch on a panel's lower box opens that slot (a new game or
 * menu 2), while a touch on its small upper box switches to status_1, where the left button
 * deletes the slot's data. loadingData must run first, because initArc reads an image height. Each
 * frame, run moves the panels and rebuilds the boxes, and keyAction and paint both branch on
 * status. backPress only raises a flag that the next keyAction consumes.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

/**
 * 路線選擇
 */
public class Menu2 extends Menu {
    /**
     * These image indices are copied into imageAsPNG by loadingImage and released by disingData,
     * and image 24's height is read in initArc.
     */
    private int[] imageNumsPNG = { 23, 24, 25, 26, 27, 28 };
    private int[] imageNumsJPG = {};

    // 游戏状态
    public final static int status_0 = 0;
    public final static int status_1 = 1;
    /**
     * Change status only through setStatus, because that call also restarts the panel animation or
     * prepares the status_1 background.
     */
    public int status;

    // 存储圆弧框
    private int arcAddSpe;
    private int[][] arc = new int[2][6]; //所有标志矩形数据 0：X，1：Y，2：移动速度Y，3：震动,4：动作状态，5：初速度
    private final int[] arcFinY = new int[3]; //目标Y坐标

    // 存储圆弧删除框
    private int[][] arcDel = new int[2][4];

    // 存储圆弧进入框
    private int[][] arcIn = new int[2][4];

    // 存储返回按键
    boolean isBack;

    private ArrayList<Integer> imageAsPNG = new ArrayList<>();
    private ArrayList<Integer> imageAsJPG = new ArrayList<>();

    private void initData() {
        initStatus();
        initArc();
    }

    // 初始化状态
    private void initStatus() {
        super.initCS();

        setStatus(status_0);
    }

    // 初始化立绘
    private void initArc() {
        arcFinY[2] = h_fixed / 2;
        arcFinY[0] = arcFinY[2] + 40;
        arcFinY[1] = arcFinY[2] - 20;
        // Each frame a moving panel's speed grows by this amount, so from a speed of 5 it moves 5,
        // 10, 15… pixels on successive frames.
        arcAddSpe = 5;

        // Only arc.length (2) panels exist, and arcDel and arcIn use the same indices.
        for (int i = 0; i < arc.length; i++) {
            arc[i][0] = 239 + i * 322;
            // The panel starts half its image height above the top edge, so it enters from
            // off-screen.
            arc[i][1] = -BitGame.imageSrcs(24).getHeight() / 2;
            arc[i][5] = arc[i][2] = 5;
            arc[i][3] = 0;
            // Panel 0 starts in state 0, while panel 1 gets -1 and waits, matching no case in
            // runArc, until panel 0 reaches its first target.
            arc[i][4] = -i;
        }

        initArcColl();
    }

    // 初始化碰撞
    private void initArcColl() {
        for (int i = 0; i < arcDel.length; i++) {
            arcDel[i][0] = arc[i][0];
            // The delete box is centred 133 pixels above the panel's Y (73 - 206) and is 60 by 60.
            arcDel[i][1] = arc[i][1] + 73 - 206;
            arcDel[i][3] = arcDel[i][2] = 60;
        }

        for (int i = 0; i < arcIn.length; i++) {
            arcIn[i][0] = arc[i][0];
            // The enter box is centred 73 pixels below the panel's Y and is 140 wide and 70 high.
            arcIn[i][1] = arc[i][1] + 73;
            arcIn[i][2] = 140;
            arcIn[i][3] = 70;
        }
    }

    // 外部按键
    @Override
    public void keyAction() {
        super.keyAction();

        switch (status) {
            case status_0:
                // tb_s covers the panel area, so keyArc runs only for clicks inside it.
                ButtonData.bd.tb_s.setTBData(w_fixed / 2, 210, 478, 282);
                ButtonData.bd.tb_s.keyAction(mPoint);
                if (ButtonData.bd.tb_s.getTouchClick()) {
                    keyArc();
                    return;
                }

                // tbsr is the return button drawn at the same spot by paintArc1, and it leads back
                // to menu 0.
                ButtonData.bd.tbsr.setTBData(712, 432, 140, 80);
                ButtonData.bd.tbsr.keyAction(mPoint);
                if (ButtonData.bd.tbsr.getTouchClick()) {
                    MainActivity.mainAct.canvasView3.showMenu(0);
                    return;
                }
                break;
            case status_1:
                ButtonData.bd.tb_l.setTBData(303, 266, 80, 80);
                ButtonData.bd.tb_l.keyAction(mPoint);
                if (ButtonData.bd.tb_l.getTouchClick()) {
                    // The left button deletes the selected slot through part 3 of getDB and
                    // discards the -1 that comes back, and returning to status_0 makes the panels
                    // fall again.
                    getDB(PreData.pd.getArcSel(), 3);
                    setStatus(status_0);
                    return;
                }

                ButtonData.bd.tb_r.setTBData(498, 266, 80, 80);
                ButtonData.bd.tb_r.keyAction(mPoint);
                if (ButtonData.bd.tb_r.getTouchClick()) {
                    setStatus(status_0);
                    return;
                }

                break;
        }

        // The back flag is read only when no button click has already returned, and it is cleared
        // before acting so a single press acts once.
        if (isBack) {
            isBack = false;

            switch (status) {
                case status_0:
                    MainActivity.mainAct.canvasView3.showMenu(0);
                    break;
                case status_1:
                    setStatus(status_0);
                    break;
            }
        }
    }

    // 圆弧按键
    private void keyArc() {
        for (int i = 0; i < arcDel.length; i++) {
            // A 1-by-1 rectangle at the touch point is tested against a box centred on [0],[1]. A
            // hit stores the slot and returns, so the delete boxes win over the enter boxes.
            if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, arcDel[i][0] - arcDel[i][2] / 2, arcDel[i][1] - arcDel[i][3] / 2, arcDel[i][2], arcDel[i][3])) {
                PreData.pd.setArcSel(i);
                setStatus(status_1);
                return;
            }
        }

        for (int i = 0; i < arcIn.length; i++) {
            if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, arcIn[i][0] - arcIn[i][2] / 2, arcIn[i][1] - arcIn[i][3] / 2, arcIn[i][2], arcIn[i][3])) {
                PreData.pd.setArcSel(i);
                // Without an old save, the slot starts fresh at layer 0, at the cell given by
                // smapIO[0][0].
                if (!isDB()) {
                    //新存档
                    PreData.pd.setLayer(0);
                    PreData.pd.setMapI(LayerData.smapIO[0][0][0]);
                    PreData.pd.setMapJ(LayerData.smapIO[0][0][1]);
                    MainActivity.mainAct.canvasView3.showGame(1);
                } else {
                    //旧存档
                    MainActivity.mainAct.canvasView3.showMenu(2);
                }
                return;
            }
        }
    }

    // 动画
    @Override
    public void run() {
        // Only status_0 animates, so in status_1 the panels stay where they were.
        switch (status) {
            case status_0:
                runArc();
                break;
        }
    }

    // 圆弧移动
    private void runArc() {
        for (int i = 0; i < arc.length; i++) {
            // The state runs 0 (fall to arcFinY[0]), then 1 (rise to arcFinY[1]), then 2 (fall to
            // arcFinY[2]), then 3 (bob). The state number itself indexes arcFinY.
            switch (arc[i][4]) {
                case 0:
                case 2:
                    arc[i][1] += arc[i][2];
                    arc[i][2] += arcAddSpe;
                    if (arc[i][1] >= arcFinY[arc[i][4]]) {
                        // Clamping to the target and restoring the start speed from [5] makes each
                        // leg begin at speed 5 again.
                        arc[i][1] = arcFinY[arc[i][4]];
                        arc[i][2] = arc[i][5];
                        arc[i][4]++;

                        // For example, when panel 0 first lands at h_fixed/2 + 40 its state
                        // becomes 1, and panel 1 is released from -1 to 0.
                        if (arc[i][4] == 1) {
                            if (i < arc.length - 1) {
                                if (arc[i + 1][4] == -1) {
                                    arc[i + 1][4] = 0;
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // The rise subtracts a speed that also grows, so the panel decelerates
                    // visually only because it stops at the clamp.
                    arc[i][1] -= arc[i][2];
                    arc[i][2] += arcAddSpe;
                    if (arc[i][1] <= arcFinY[arc[i][4]]) {
                        arc[i][1] = arcFinY[arc[i][4]];
                        arc[i][2] = arc[i][5];
                        arc[i][4]++;
                    }
                    break;
                case 3:
                    // The shake index wraps, so bob is read in a loop while the frame rests.
                    arc[i][3]++;
                    if (arc[i][3] >= LayerData.bob.length) {
                        arc[i][3] = 0;
                    }
                    break;
            }
        }

        // The boxes are rebuilt every frame so they track the panels' Y, without the bob offset.
        initArcColl();
    }

    // 后台运行
    @Override
    public void runThread() {
    }

    // 绘图
    @Override
    public void paint(Canvas g, Paint p) {
        // Debug outlines are drawn after the status content, so they sit on top.
        paintStatus(g, p);
        paintDebug(g, p);
        paintTest(g, p);
    }

    // 分状态绘图
    @Override
    public void paintStatus(Canvas g, Paint p) {
        // Both methods are always called, and each one decides from status whether to draw.
        paintStatus_0(g, p);
        paintStatus_1(g, p);
    }

    // 状态0绘图
    @Override
    public void paintStatus_0(Canvas g, Paint p) {
        switch (status) {
            case status_0:
                break;
        }
    }
    // 状态1绘图
    @Override
    public void paintStatus_1(Canvas g, Paint p) {
        // status_0 draws the two panels, and status_1 draws the delete overlay.
        switch (status) {
            case status_0:
                paintArc1(g, p);
                break;
            case status_1:
                paintArc2(g, p);
                break;
        }
    }

    // 绘图立绘1
    private void paintArc1(Canvas g, Paint p) {
        WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);

        for (int i = 0; i < arc.length; i++) {
            // The bob table entry picked by [3] shifts every piece of the panel by the same
            // amount, so the panel moves as one block.
            WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(24), arc[i][0], arc[i][1] + LayerData.bob[arc[i][3]], WELVIRO.ANCHOR_CHV);
            // The loop index i is passed together with 2, so the two slots are drawn differently
            // from the same image.
            WELVIRO.EP.paintImageX_FH(g, p, BitGame.imageSrcs(25), arc[i][0] + 35, arc[i][1] + LayerData.bob[arc[i][3]] - 78, i, 2, WELVIRO.ANCHOR_CHV);

            // Parts 1 and 2 of getDB supply the two numbers shown on the panel.
            WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(26), getDB(i, 1), arc[i][0] - 18, arc[i][1] + LayerData.bob[arc[i][3]] - 29, -2, WELVIRO.ANCHOR_CVL);
            WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(26), getDB(i, 2), arc[i][0] - 18, arc[i][1] + LayerData.bob[arc[i][3]] + 26, -2, WELVIRO.ANCHOR_CVL);
        }

        WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(23), 712, 432, 1, 2, WELVIRO.ANCHOR_CHV);
    }

    // 绘图立绘2
    private void paintArc2(Canvas g, Paint p) {
        // The background is whatever getBitmapT returns, which setStatus(status_1) prepares
        // through setBitmapT before this draw.
        WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmapT(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        Eff.eff.paintShady1(g, p);
        WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(28), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
        WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(27), w_fixed / 2, 211, WELVIRO.ANCHOR_CHV);
    }

    // 绘图碰撞
    @Override
    public void paintDebug(Canvas g, Paint p) {
        // Only the buttons that keyAction tests in the current status are outlined.
        switch (status) {
            case status_0:
                ButtonData.bd.tb_s.paintDebug(g, p);
                ButtonData.bd.tbsr.paintDebug(g, p);
                break;
            case status_1:
                ButtonData.bd.tb_l.paintDebug(g, p);
                ButtonData.bd.tb_r.paintDebug(g, p);
                break;
        }
    }

    // 测试数据
    @Override
    public void paintTest(Canvas g, Paint p) {
    }

    @Override
    public void loadingData() {
        // Images must load before initData, because initArc reads the height of image 24, and the
        // buttons are refreshed last.
        loadingImage();

        initData();

        ButtonData.bd.refUIB();
    }

    @Override
    public void disingData() {
        BitGame.disImage(imageAsPNG, imageAsJPG);
    }

    private void loadingImage() {
        // Clearing first keeps repeated loads from duplicating indices, which would also be
        // released twice.
        imageAsPNG.clear();
        imageAsJPG.clear();

        for (int pict : imageNumsPNG) {
            imageAsPNG.add(pict);
        }
        for (int pict : imageNumsJPG) {
            imageAsJPG.add(pict);
        }

        BitGame.loadImage(imageAsPNG, imageAsJPG);
    }

    // 设置状态集
    public void setStatus(int s) {
        status = s;

        switch (status) {
            case status_0:
                // Entering status_0 resets the panels to off-screen, so every return from status_1
                // replays the drop.
                initArc();
                break;
            case status_1:
                PreData.pd.setBitmapT();
                break;
        }
    }

    // 读档信息
    private int getDB(int arcSel, int part) {
        // Slot 0 reads GameBase1 and slot 1 reads GameBase2. Part 0 gives the layer, 1 gives entry
        // 9 of getLeadPeo, 2 gives entry 4 of getLeadGod, and 3 calls delDB.
        switch (arcSel) {
            case 0:
                switch (part) {
                    case 0:
                        return GameBase1.gb1.getLayer();
                    case 1:
                        return GameBase1.gb1.getLeadPeo()[9];
                    case 2:
                        return GameBase1.gb1.getLeadGod()[4];
                    case 3:
                        GameBase1.gb1.delDB();
                        break;
                }
                break;
            case 1:
                switch (part) {
                    case 0:
                        return GameBase2.gb2.getLayer();
                    case 1:
                        return GameBase2.gb2.getLeadPeo()[9];
                    case 2:
                        return GameBase2.gb2.getLeadGod()[4];
                    case 3:
                        GameBase2.gb2.delDB();
                        break;
                }
                break;
        }
        // An unknown slot or part, and the delete part 3, all end here with -1.
        return -1;
    }

    // 查是否有旧存档
    private boolean isDB() {
        boolean isold = false;
        // Any slot other than 0 or 1 leaves isold false, so it is treated as having no save.
        switch (PreData.pd.getArcSel()) {
            case 0:
                isold = GameBase1.gb1.getIsold();
                break;
            case 1:
                isold = GameBase2.gb2.getIsold();
                break;
        }
        if (isold) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void backPress(){
        // Only the flag is set here, and keyAction performs the back action on its next call.
        if(!isBack){
            isBack = true;
        }
    }
}
