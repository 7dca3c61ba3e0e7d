/*
 * Shows the level map for the chosen save slot: eight markers placed from LayerData.mapPoint and
 * drawn differently when a layer is passed, current or hidden, with a dotted path growing toward
 * the current layer. loadingData loads the images, then initData fills map and layer from the
 * slot's save data and picks the status. run advances the counters that paintMap uses for the
 * marker frame and path length. In status_0, a touch on a visible marker stores the layer and
 * start cell and opens the game. status_1 shows a tutorial dialog once, and dismissing it saves
 * the teach flag.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

/**
 * 路線選擇
 */
public class Menu3 extends Menu {
    /**
     * loadingImage adds every entry of PicData.task and index 229 to these lists.
     */
    private int[] imageNumsPNG = { 23, 30, 31, 32 };
    private int[] imageNumsJPG = { 29 };

    // 游戏状态
    public final static int status_0 = 0;
    public final static int status_1 = 1;
    public int status;

    // 存储地图标志
    private int[][] map = new int[8][5]; //所有标志矩形数据 0：X，1：Y，2：W，3：H，4:状态，2为看不见

    // 地图等特殊状态
    private int mapC;
    /**
     * mapC counts up to 13, and mapO = mapC / 2 is the current marker's frame. mapO1 divides
     * frames by two for mapC1, which is the number of path dots drawn.
     */
    private int mapO;
    private int mapC1;
    private int mapO1;

    /**
     * layer is the mapPointMove row whose path grows over time, and every row below it is drawn in
     * full.
     */
    private int layer;

    // 存储返回按键
    boolean isBack;

    private ArrayList<Integer> imageAsPNG = new ArrayList<>();
    private ArrayList<Integer> imageAsJPG = new ArrayList<>();

    private void initData() {
        super.initCS();

        // initMap must come before initStatus, which reads map[1][4].
        initMap();

        initStatus();
    }

    // 初始化地图
    private void initMap() {
        for (int i = 0; i < map.length; i++) {
            map[i][0] = LayerData.mapPoint[i][0];
            map[i][1] = LayerData.mapPoint[i][1];
            map[i][3] = map[i][2] = 70;
            // For example, with the save on layer 3, markers 0–2 get state 0, marker 3 gets 1 and
            // markers 4–7 get 2.
            if (i == getLayer()) {
                map[i][4] = 1;
            } else if (i < getLayer()) {
                map[i][4] = 0;
            } else {
                map[i][4] = 2;
            }

            // task runs after every row, so its change to the current layer's marker survives the
            // later rows, which never touch that index.
            task();
        }

        mapO = mapC = mapO1 = mapC1 = 0;
    }

    // 任务重定义
    private void task() {
        // tasksNeeded[n] is the task-0 count needed to open layer n; layers 0 and 1 need 0.
        int tasksNeeded[] = new int[8];
        tasksNeeded[2] = 4;
        tasksNeeded[3] = 8;
        tasksNeeded[4] = 10;
        tasksNeeded[5] = 13;
        tasksNeeded[6] = 15;
        tasksNeeded[7] = 17;

        // For example, at layer 3 with a task-0 count of 7 (below 8), marker 3 is hidden and the
        // path animates toward layer 2.
        if (getTask(0) < tasksNeeded[getLayer()]) {
            map[getLayer()][4] = 2;
            layer = getLayer() - 1;
        } else if (getTask(0) == tasksNeeded[getLayer()] && getTask(1) == 0) {
            map[getLayer()][4] = 2;
            layer = getLayer() - 1;
        } else {
            layer = getLayer();
        }
    }

    // 初始化状态
    private void initStatus() {
        setStatus(status_0);

        // The dialog appears only when marker 1 is current and teach step 2 is still 0.
        if (map[1][4] == 1 && getTeach(2) == 0) {
            setStatus(status_1);
        }
    }

    // 外部按键
    @Override
    public void keyAction() {
        super.keyAction();

        switch (status) {
            case status_0:
                // The return button is tested before the full-screen map button, so a click on it
                // is not also taken as a map touch.
                ButtonData.bd.tbsr.setTBData(54, 29, 140, 80);
                ButtonData.bd.tbsr.keyAction(mPoint);
                if (ButtonData.bd.tbsr.getTouchClick()) {
                    MainActivity.mainAct.canvasView3.showMenu(1);
                    return;
                }

                ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
                ButtonData.bd.tb_s.keyAction(mPoint);
                if (ButtonData.bd.tb_s.getTouchClick()) {
                    keyMap();
                    return;
                }
                break;
            case status_1:
                ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
                ButtonData.bd.tb_s.keyAction(mPoint);
                if (ButtonData.bd.tb_s.getTouchClick()) {
                    // Any tap on the screen closes the dialog, and setTeach saves the step so it
                    // is not shown again.
                    setStatus(status_0);
                    setTeach();
                    return;
                }
                break;
        }
        // The back flag is read only if no click returned earlier, and in status_1 it closes the
        // dialog the same way a tap does.
        if (isBack) {
            isBack = false;

            switch (status) {
                case status_0:
                    MainActivity.mainAct.canvasView3.showMenu(1);
                    break;
                case status_1:
                    setStatus(status_0);
                    setTeach();
                    break;
            }
        }
    }

    // 地图按键
    private void keyMap() {
        for (int i = 0; i < map.length; i++) {
            // Hidden markers (state 2) are neither drawn nor touchable.
            if (map[i][4] != 2) {
                if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, map[i][0] - map[i][2] / 2, map[i][1] - map[i][3] / 2, map[i][2], map[i][3])) {
                    PreData.pd.setLayer(i);
                    PreData.pd.setMapI(LayerData.smapIO[0][i][0]);
                    PreData.pd.setMapJ(LayerData.smapIO[0][i][1]);
                    // Layer 1 opens game 5 until teach step 3 is set, and every other case opens
                    // game 0.
                    if (i == 1 && getTeach(3) == 0) {
                        MainActivity.mainAct.canvasView3.showGame(5);
                    } else {
                        MainActivity.mainAct.canvasView3.showGame(0);
                    }
                    // The first marker hit wins, and the loop stops.
                    break;
                }
            }
        }
    }

    // 动画
    @Override
    public void run() {
        runMap();
    }

    // 地图运行
    private void runMap() {
        // The marker animation plays once: when mapC reaches 13, mapO stays at 6, the last of the
        // 7 frames passed to paintImageX_FV.
        if (mapC < 12 + 1) {
            mapC++;
            mapO = mapC / 2;
        }

        mapO1++;
        // mapC1 rises by one every two frames.
        if (mapO1 >= 2) {
            mapO1 = 0;
            mapC1++;
            // mapC1 is held at length - 1, so at most that many dots of the current path are
            // drawn.
            if (mapC1 >= LayerData.mapPointMove[layer].length - 1) {
                mapO1 = 2;
                mapC1 = LayerData.mapPointMove[layer].length - 1;
            }
        }
    }

    // 后台运行
    @Override
    public void runThread() {
    }

    // 绘图
    @Override
    public void paint(Canvas g, Paint p) {
        paintStatus(g, p);
        paintDebug(g, p);
        paintTest(g, p);
    }

    // 分状态绘图
    @Override
    public void paintStatus(Canvas g, Paint p) {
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
        paintMap(g, p);

        switch (status) {
            case status_1:
                paintDialog(g, p);
                break;
        }
    }

    // 绘图地图
    private void paintMap(Canvas g, Paint p) {
        // Draw order is background, return button, paths, then markers, so the markers sit on top
        // of the dots.
        WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(29), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);

        WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(23), 54, 29, 1, 2, WELVIRO.ANCHOR_CHV);

        for (int i = 0; i < layer; i++) {
            for (int j = 0; j < LayerData.mapPointMove[i].length; j++) {
                WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(30), LayerData.mapPointMove[i][j][0], LayerData.mapPointMove[i][j][1], WELVIRO.ANCHOR_CHV);
            }
        }
        for (int i = 0; i < mapC1; i++) {
            WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(30), LayerData.mapPointMove[layer][i][0], LayerData.mapPointMove[layer][i][1], WELVIRO.ANCHOR_CHV);
        }

        for (int i = 0; i < map.length; i++) {
            // State 2 matches no case, so hidden layers draw nothing.
            switch (map[i][4]) {
                case 0:
                    WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(32), map[i][0], map[i][1], WELVIRO.ANCHOR_CHV);
                    break;
                case 1:
                    WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(31), map[i][0], map[i][1], mapO, 7, WELVIRO.ANCHOR_CHV);
                    break;
            }
        }
    }

    // 绘图对话
    private void paintDialog(Canvas g, Paint p) {
        Eff.eff.paintShady1(g, p);
        // The dialog is anchored 12 pixels above marker 1, the marker that triggers it in
        // initStatus.
        Eff.eff.paintDialog(g, p, StrData.teach[2], 3, map[1][0], map[1][1] - 12, true);
    }

    // 绘图碰撞
    @Override
    public void paintDebug(Canvas g, Paint p) {
        switch (status) {
            case status_0:
                ButtonData.bd.tb_s.paintDebug(g, p);
                ButtonData.bd.tbsr.paintDebug(g, p);
                break;
            case status_1:
                ButtonData.bd.tb_s.paintDebug(g, p);
                break;
        }
    }

    // 测试数据
    @Override
    public void paintTest(Canvas g, Paint p) {
    }

    @Override
    public void loadingData() {
        // Images load before initData, and the buttons are refreshed last.
        loadingImage();

        initData();

        ButtonData.bd.refUIB();
    }

    @Override
    public void disingData() {
        BitGame.disImage(imageAsPNG, imageAsJPG);
    }

    private void loadingImage() {
        imageAsPNG.clear();
        imageAsJPG.clear();

        for (int pict : imageNumsPNG) {
            imageAsPNG.add(pict);
        }
        for (int pict : imageNumsJPG) {
            imageAsJPG.add(pict);
        }
        for (int pict : PicData.task) {
            imageAsPNG.add(pict);
        }
        // Index 229 is loaded with the rest and released through the same list in disingData.
        imageAsPNG.add(229);

        BitGame.loadImage(imageAsPNG, imageAsJPG);
    }

    // 读档信息
    private int getLayer() {
        // Slots other than 0 or 1 give -1. getTask and getTeach fall back the same way.
        switch (PreData.pd.getArcSel()) {
            case 0:
                return GameBase1.gb1.getLayer();
            case 1:
                return GameBase2.gb2.getLayer();
        }
        return -1;
    }

    // 读档信息
    private int getTask(int task) {
        switch (PreData.pd.getArcSel()) {
            case 0:
                return GameBase1.gb1.getTask()[task];
            case 1:
                return GameBase2.gb2.getTask()[task];
        }
        return -1;
    }

    // 读档信息
    private int getTeach(int teach) {
        switch (PreData.pd.getArcSel()) {
            case 0:
                return GameBase1.gb1.getTeach(teach);
            case 1:
                return GameBase2.gb2.getTeach(teach);
        }
        return -1;
    }

    // 保存教学进度
    private void setTeach() {
        // The step is marked and saved at once, so a later visit finds getTeach(2) non-zero and
        // skips the dialog.
        switch (PreData.pd.getArcSel()) {
            case 0:
                GameBase1.gb1.setTeach(2, 1);
                GameBase1.gb1.saveDB();
                break;
            case 1:
                GameBase2.gb2.setTeach(2, 1);
                GameBase2.gb2.saveDB();
                break;
        }
    }

    // 设置状态集
    public void setStatus(int s) {
        // Only the field changes, since the switch has no cases and entering a status needs no
        // setup here.
        status = s;

        switch (status) {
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
