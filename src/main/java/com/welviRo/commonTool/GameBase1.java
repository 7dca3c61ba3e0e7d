/*
 * Keeps one save slot of the game in a SQLite table that holds one row: six int columns plus a
 * text column that packs every array field into a string split by "|" and ",". The constructor
 * opens the database and either loads the existing row into the fields or inserts a default row.
 * Callers change the fields through the accessors and then call saveDB to write them back, or
 * delDB to restore the defaults. setSAnalysis and getSAnalysis turn the arrays into that string
 * and back, and both must follow the same order of sections.
 */
package com.welviRo.commonTool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;

/*存储的基本信息*/
public class GameBase1 {
    /**
     * Built when the class loads, so the database is opened at that point and MainActivity.mainAct
     * must already hold a usable context.
     */
    public static GameBase1 gb1=new GameBase1();
	private SQLiteDatabase dbsql=null;// 数据库引用
	private MyHelper m_Helper=null;// 数据库帮助类

    /*存储的基本数据*/
    private int layer=1;//大关卡
    private int layers=0;//小关卡
    private int grade=0;//货币
    private int score=0;//最高积分
    private int gmode=0;//游戏模式
    private int isold=0;//是否存储
    /*存储的扩展数据*/
    private int[] leadPeo={0,25,0,10,0,10,0,15,0,1,0};//主角数据
    private int[] leadSki=new int[22];//技能开启记录
    private int[] leadGod={0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};//各要素等级
    private int[] leadAch={
    		1,0,0,0,0,0,0,0,0,0,
    		0,0,0,0,0,0,0,0,0,0,
    		0,0,0,0,0,0,0,0,0,0,
    		0,0,0
    };//成就数据
    /**
     * Each row is written as a separate "|" section, so the count of rows decides where the task
     * and teach sections fall in the packed string.
     */
    private int[][] good={
    		{	0,0,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1
    		},//道具及符咒的数目
    		{	9,18,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1
    		}//法宝和装备的id
    };

    private int[] task=new int[2];//任务记录
    private int[] teach=new int[4];//教学时候的目标任务,0.目标数据，1.当前状态，2.响应动画，3.执行步骤

    private final String DB_NAME;
    private final int VERSION=1;
    private final String TB_NAME;//存储游戏的基本信息
    private final String ID="_id" ;
    private final String LAYER="layer" ;
    private final String LAYERS="layers" ;
    private final String GRADE="grade" ;
    private final String SCORE="score" ;
    private final String GMODE="gmode" ;
    private final String ISOLD="isold" ;
    private final String OTHER="other" ;
    /**
     * Holds the packed array data; it is rebuilt on every save and parsed only when the object is
     * first loaded.
     */
    private String other="" ;//统一用,和|这两个符号分割

    /**
     * this(1) has already opened and loaded slot 1 before gb1 is pointed at the new object.
     */
    public GameBase1(){
        this(1);
        GameBase1.gb1=this;
    }
    // Save slot n has its own database file and table; only slot 1 becomes gb1.
    protected GameBase1(int n){
        DB_NAME="wzlr"+n+"gameData.db";
        TB_NAME="wzlr"+n+"gameData";
        initData();
    }

    /**
     * i runs from 0 to 3, following the order given in the teach field's comment.
     */
    public int getTeach(int i) {
        return teach[i];
    }
    public void setTeach(int i, int t) {
        this.teach[i]=t;
    }

    public int[] getTask() {
        return task;
    }
    public void setTask(int[] task) {
        this.task = task;
    }

    /**
     * The getters return the live arrays rather than copies, so a caller that edits one changes
     * what the next saveDB writes.
     */
    public int[][] getGood() {
        return good;
    }
    public void setGood(int[][] good) {
        this.good = good;
    }

    public int[] getLeadPeo() {
        return leadPeo;
    }
    public void setLeadPeo(int[] leadPeo) {
        this.leadPeo = leadPeo;
    }

    public int[] getLeadSki() {
        return leadSki;
    }
    public void setLeadSki(int[] leadSki) {
        this.leadSki = leadSki;
    }

    public int[] getLeadGod() {
        return leadGod;
    }
    public void setLeadGod(int[] leadGod) {
        this.leadGod = leadGod;
    }

    public int[] getLeadAch() {
        return leadAch;
    }
    public void setLeadAch(int[] leadAch) {
        this.leadAch = leadAch;
    }

    /**
     * Reads 0 after a reset and 1 after any saveDB, because getValue(false) always sets isold to
     * 1.
     */
    public boolean getIsold() {
        return isold==1;
    }

    public int getLayer() {
        return layer;
    }
    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayers() {
        return layers;
    }
    public void setLayers(int layers) {
        this.layers = layers;
    }

    public int getGrade() {
        return grade;
    }
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }

    public int getGmode() {
        return gmode;
    }
    public void setGmode(int gmode) {
        this.gmode = gmode;
    }

    /**
     * Expects the sections in the order that setSAnalysis writes them. For example, with two good
     * rows, temp[4] and temp[5] are the goods, temp[6] is the task and temp[7] is teach. A blank
     * string skips parsing and leaves the current arrays unchanged.
     */
    private void getSAnalysis(String s){
        if(!s.trim().equals("")){//解析s字符串，然而解析出来有点麻烦
            String[] temp=WELVIRO.ES.split(s, "|");
            //获取主角的各种数据
            leadPeo=WELVIRO.ES.getInts(temp[0], ",");
            //获取技能的学习情况
            leadSki=WELVIRO.ES.getInts(temp[1], ",");
            leadGod=WELVIRO.ES.getInts(temp[2], ",");
            leadAch=WELVIRO.ES.getInts(temp[3], ",");
            //获取已有道具法宝和装备的各种数量情况
            for(int i=0;i<good.length;i++){
                // good.length is the length in memory, so the stored string must hold as many good
                // sections as this array has rows.
                good[i]=WELVIRO.ES.getInts(temp[i+4], ",");
            }
            //任务
            task=WELVIRO.ES.getInts(temp[good.length+4], ",");
            teach=WELVIRO.ES.getInts(temp[good.length+5], ",");
        }
    }
    /**
     * Passing true first restores every array to its default; either way, other is rebuilt from
     * scratch from the current arrays.
     */
    private void setSAnalysis(boolean isreset){
        other="";
        if(isreset){
            leadPeo=new int[]{0,25,0,10,0,10,0,15,0,1,0};//主角数据
            leadSki=new int[22];
            leadGod=new int[]{0,-1,-1,-1,0,10,0,1,2,0,-1,-1,-1};//各要素等级
            leadAch=new int[33];//成就数据
            leadAch[0]=1;
            good=new int[][]{
            		{	0,0,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1
            		},//道具及符咒的数目
            		{	9,18,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
            				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1
            		}//法宝和装备的id
            };
            task=new int[2];//任务记录
            teach=new int[4];//教学时候的目标任务
        }
        // Every section, the last one included, ends in "|". The parser reads sections by index,
        // so the order here must stay the same as in getSAnalysis.
        other+=WELVIRO.ES.getStrs(leadPeo, ",")+"|";

        other+=WELVIRO.ES.getStrs(leadSki, ",")+"|";

        other+=WELVIRO.ES.getStrs(leadGod, ",")+"|";
        other+=WELVIRO.ES.getStrs(leadAch, ",")+"|";

        for(int i=0;i<good.length;i++){
            other+=WELVIRO.ES.getStrs(good[i], ",")+"|";
        }
        other+=WELVIRO.ES.getStrs(task, ",")+"|";
        other+=WELVIRO.ES.getStrs(teach, ",")+"|";
    }

    /**************************数据库操作********************************/
    //保存数据到数据库
    public void saveDB(){
        // Updates only the row with _id 1. When initDB inserts into an empty table, SQLite gives
        // that first row rowid 1.
        dbsql.update(TB_NAME, getValue(false), "_id = 1", null);
    }
    //初始化或者读取数据库
    private void initDB(){
        int m_Layer,m_Layers,m_Grade,m_Score,m_Gmode,m_Isold,m_Other;
        // Reads every row of the table; the fields end up holding the values of the last row.
        Cursor c = dbsql.query(TB_NAME, null, null, null, null, null, null);
        // A cursor with no rows reports isAfterLast before any move, so an empty table leads to
        // the insert branch.
        if(!c.isAfterLast()){
            m_Layer = c.getColumnIndexOrThrow(LAYER);
            m_Layers = c.getColumnIndexOrThrow(LAYERS);
            m_Grade = c.getColumnIndexOrThrow(GRADE);
            m_Score = c.getColumnIndexOrThrow(SCORE);
            m_Gmode = c.getColumnIndexOrThrow(GMODE);
            m_Isold = c.getColumnIndexOrThrow(ISOLD);
            m_Other = c.getColumnIndexOrThrow(OTHER);
            c.moveToFirst();
            while(!c.isAfterLast()){
                layer = c.getInt(m_Layer);
                layers = c.getInt(m_Layers);
                grade = c.getInt(m_Grade);
                score = c.getInt(m_Score);
                gmode = c.getInt(m_Gmode);
                isold = c.getInt(m_Isold);
                other = c.getString(m_Other);
                c.moveToNext();
            }
            // Runs once, after the loop, on the other string from the last row read.
            getSAnalysis(other);
        }else{
            // Writes the defaults into a new row. ID is passed as the null-column hack, and the
            // primary key is filled in automatically.
            dbsql.insert(TB_NAME, ID, getValue(true));
        }
        c.close();
    }
    //重置为初始数据
    public void delDB(){
        // Also resets the fields in memory, because getValue(true) assigns the defaults before it
        // puts them into the row.
        dbsql.update(TB_NAME, getValue(true), "_id = 1", null);
    }
    /**
     * Changes the object's own state as well as building the row. A reset zeroes the int fields,
     * while a save marks the slot as stored.
     */
    private ContentValues getValue(boolean isreset) {
        ContentValues values = new ContentValues();
        if(isreset){
            layer=1;
            values.put(LAYER, layer);
            layers=0;
            values.put(LAYERS, layers);
            grade=0;
            values.put(GRADE, grade);
            score=0;
            values.put(SCORE, score);
            gmode=0;
            values.put(GMODE, gmode);
            isold=0;
            values.put(ISOLD, isold);
            setSAnalysis(isreset);//存储必要数据到杂项
            // After the defaults are packed, an empty string is stored, so a later load skips
            // parsing and relies on the field defaults that match the reset arrays.
            other="";
            values.put(OTHER, other);
        }else{
            values.put(LAYER, layer);
            values.put(LAYERS, layers);
            values.put(GRADE, grade);
            values.put(SCORE, score);
            values.put(GMODE, gmode);
            isold=1;
            values.put(ISOLD, isold);
            setSAnalysis(isreset);//存储必要数据到杂项
            values.put(OTHER, other);
        }
        return values;
    }
    //打印专用
    @Override
    public String toString(){
        return ""+layer+" "+layers+" "+grade+" "+score+" "+gmode+" "+isold+" "+other;
    }

    //初始化数据
    private void initData(){
        // The helper creates the table on first open. initDB then needs the table to exist so it
        // can query it.
        m_Helper = new MyHelper(MainActivity.mainAct,DB_NAME,null,VERSION);
        dbsql=m_Helper.getWritableDatabase();
        initDB();
    }

    /**
     * Names the table after the slot's TB_NAME, so each slot's database file gets its own table.
     */
    class MyHelper extends SQLiteOpenHelper{
        public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
            super(context, name, factory, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            String GAMEBASE1 = "CREATE TABLE IF NOT EXISTS "
                    + TB_NAME
                    + " (" + ID  + " INTEGER PRIMARY KEY,"
                    + LAYER + " INTEGR,"
                    + LAYERS + " INTEGR,"
                    + GRADE + " INTEGR,"
                    + SCORE + " INTEGR,"
                    + GMODE + " INTEGR,"
                    + ISOLD + " INTEGR,"
                    + OTHER + " VARCHAR "
                    + ")";
            db.execSQL(GAMEBASE1);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising VERSION drops the saved row along with the table. initDB then finds the
            // table empty and inserts defaults.
            db.execSQL("DROP TABLE IF EXISTS "+TB_NAME);
            onCreate(db);
        }
    }
}
