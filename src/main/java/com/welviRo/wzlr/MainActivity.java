/*
 * Hosts the game in one Activity. It creates a full-screen MainView, sets up an 800x480 draw
 * buffer and global drawing settings, and builds four canvas pages. It switches among the loading,
 * logo, menu and game pages by setting CanvasView1.status, showing the loading page and reloading
 * data on a new thread. Purchases go through static handlers that build dialogs and toasts. jifei
 * turns an item index into a GameInterface billing key, and a result code of 1 calls paySuc to
 * raise stored values. The static mainAct, set in the constructor, is how handlers and callbacks
 * reach the instance.
 */
package com.welviRo.wzlr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.CanvasView.view.CanvasView2;
import com.welviRo.CanvasView.view.CanvasView3;
import com.welviRo.CanvasView.view.CanvasView4;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;
import com.ixvoRix.MainView;
import com.ixvoRix.PeoCtrl;

/**
 * One instance is assumed per process: the constructor publishes itself in mainAct, and onDestroy
 * ends the process.
 */
public class MainActivity extends Activity {

	/**
	 * The static handlers and billing callbacks have no instance of their own and reach fields and
	 * methods through this reference, which points at the most recently constructed activity.
	 */
	public static MainActivity mainAct;
	
	public static boolean isLogin = false;
	
	public MainActivity() {
		mainAct = this;
	}
	
	/**
	 * Message codes; each handler acts only on its own code and ignores any other what value.
	 */
	public static final int SHOW_DIALOG = 1000000;
	public static final int SHOW_TIP = 1000001;
	public static final int SHOW_STR = 1000002;
	
	public static Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
	        // 操作界面UI
	        if (msg.what == SHOW_DIALOG) {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(mainAct); 
	        	// The list preselects row 0 and mSingleChoiceID is reset to match, so pressing the
	        	// positive button without touching the list buys item 0.
	        	mainAct.mSingleChoiceID = 0;
				builder.setIcon(R.drawable.icon);
				builder.setTitle("商城");
				builder.setSingleChoiceItems(mainAct.mItems, 0, new DialogInterface.OnClickListener() {   
	                public void onClick(DialogInterface dialog, int whichButton){   
	                	// Each tap records the row and echoes its label in a toast; only the
	                	// positive button acts on the choice.
	                	mainAct.mSingleChoiceID = whichButton;
	                	Toast.makeText(mainAct, mainAct.mItems[whichButton],Toast.LENGTH_SHORT).show();  
	                 }   
	             }); 
				builder.setPositiveButton( "确定",   
		            new DialogInterface.OnClickListener()   
		            {   
		               public void onClick(DialogInterface dialog,   
		                                   int whichButton)   
		               {  
		            	   // The choice is also copied into the static index, so a later fee
		            	   // prompt from handler2 reads the same item.
		            	   index = mainAct.mSingleChoiceID;
		            	   mainAct.jifei(mainAct.mSingleChoiceID);
		            	   
		               }   
		            }); 
				builder.setNegativeButton("取消",   
			            new DialogInterface.OnClickListener()   
			            {   
			               public void onClick(DialogInterface dialog,   
			                                   int whichButton)   
			               {   
			                           //用户按"取消"按钮后退出对话框   
			               }   
			            });  
				builder.create().show();  
            
	        }
	    }
	};
	
	/**
	 * index selects both the price that handler2 reads from money and the item billed and granted;
	 * money has 13 entries, one for each of paySuc's cases 0 to 12.
	 */
	public static int index = 0;
	public static int[] money = { 2, 3, 5, 7, 
                                     2, 3, 5,
                                     2, 3, 2, 3, 2, 3
                                   };
	public static Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
	        // 操作界面UI
	        if (msg.what == SHOW_TIP) {
	        	 // money[index] appears three times in the prompt; for example, index 2 reads
	        	 // money[2] = 5 for every one of them.
	        	 String tip = "尊敬的用户，您即将购买“"
	        		 			+ "乐随享游戏之格斗俱乐部" + money[index]
	        		 			+ "元道具”信息费" + money[index] + "元,需要发送1条短信," + money[index] + "元/条(不含通信费),是否支付?";
            	  AlertDialog dlg = new AlertDialog.Builder(mainAct).create();
            	  dlg.setTitle("资费提示");
            	  dlg.setMessage(tip);
            	  DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
            	   @Override
            	   public void onClick(DialogInterface dialog, int which) {
            	    // Confirming bills the same index whose price was shown; the negative button
            	    // only cancels the dialog.
            	    mainAct.jifei(index);
            	   }
            	  };
            	  dlg.setButton("是", lis);
            	  DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {

            	   @Override
            	   public void onClick(DialogInterface dialog, int which) {
            	    dialog.cancel();
            	   }
            	  };
            	  dlg.setButton2("否", lis2);
            	  dlg.show();
            
	        }
	    }
	};
	
	
	public static Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
	        // 操作界面UI
	        if (msg.what == SHOW_STR) {
	        	
	        	// Shows a fixed success toast; showStr is the way to trigger it from any thread.
	        	Toast.makeText(mainAct, "购买成功!",Toast.LENGTH_SHORT).show();
            
	        }
	    }
	};
			
    /**
     * 加载页面
     */
    public CanvasView1 canvasView1;
    /** logo 页面 */
    public CanvasView2 canvasView2;
    /** 菜单页面 */
    public CanvasView3 canvasView3;
    /** 游戏页面 */
    public CanvasView4 canvasView4;
    
    ProgressDialog p_dialog ;
    
    /**
     * True from the moment a page switch starts until its loader runnable finishes refData.
     */
    public boolean isLoading = false;

    /**
     * rb1, rb2 and rb3 do the same work on new threads; the page to load is chosen inside refData
     * from CanvasView1.status, not by which runnable runs.
     */
    public Runnable rb1 = new Runnable() {
        @Override
        public void run() {
            refData();			
            isLoading = false;
        }
    };

    public Runnable rb2 = new Runnable() {
        public void run() {
            refData();       
            isLoading = false;
        }
    }; 
    public Runnable rb3 =new Runnable(){
    	@Override
    	public void run() {
    		refData();
    		isLoading = false;
    	}
    };

    public Runnable rb4 = new Runnable(){
    	public void run() {      
   
    	}
    };
    
    /**
     * onStart runs on every return to the foreground, so this flag makes showMainView build the
     * view and pages only once.
     */
    private boolean isStarted = false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WELVIRO.isAlive = true;//进程存活
        //全屏,常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		// requestWindowFeature must come before any content view is set; setContentView is called
		// only later, from onStart, so this order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题栏
		// With no window background drawable, nothing is painted beneath the full-screen view.
		getWindow().setBackgroundDrawable(null);

		// The view is created here but attached only in showMainView, after onCreate returns.
		WELVIRO.cv = new MainView(MainActivity.this);
		WELVIRO.cv.setFocusable(true);
		WELVIRO.cv.setFocusableInTouchMode(true);
		
		showLogin();
		
		// The sound flags are read after the billing API is initialized; both take the same
		// isMusicEnabled value, so onResume's check of both comes down to that one setting.
		GameInterface.initializeApp(this);
		PreSta.IS_SoundMU = GameInterface.isMusicEnabled();
		PreSta.IS_SoundAU = GameInterface.isMusicEnabled();
	}
	
	public void showLogin() {
	}

   /**
    * Order matters: initTData sets the globals and draw buffer before MainDisplay starts, and
    * initData must create the four pages before showMenu, whose loader thread calls their
    * disingData and loadingData.
    */
   private void showMainView() {
	  setContentView(WELVIRO.cv);
	  isStarted = true;
	  
      initTData();
      
      MainDisplay.INSTANCE.init();
      
      MainDisplay.INSTANCE.setFPS(30);
      
      initData();
      
      PreSta.initDebug();
      
      showMenu();
   }

	@Override
	protected void onStart() {
		super.onStart();
		if (!isStarted) {
			showMainView();
		}
	}

	@Override
    protected void onResume() {
        super.onResume();
              
        // 音乐播放部分
        if (PreSta.IS_SoundMU && PreSta.IS_SoundAU) {
        	SoundPlayer.sp.loadMAData(); 
        	SoundPlayer.sp.mupStart();
        }
    } 
	
    @Override
    protected void onPause() {
        super.onPause();
        // The game page is paused before sound stops; the null check covers a pause that comes
        // before initData has created it.
        if(canvasView4!=null){
        	canvasView4.pauseGame();
        }
        // 停止播放音乐 
        SoundPlayer.sp.mupStop();
        SoundPlayer.sp.aupStopAll();
        // Releasing the music data here pairs with loadMAData in onResume.
        SoundPlayer.sp.disMAData();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup and the process exit both happen inside disApp.
		disApp();
	}
	
	   private void disData() { 
	      //声音功能回收和关闭部分        
		  SoundPlayer.sp.disMAData();
	      
	      //图片点回收部分
	      BitGame.buffImage = null;
	      // Clearing the shared buffer reference and the image sources lets their bitmaps be
	      // freed.
	      BitGame.clearSrcs();
	      
	      // The view is dropped after its cache is freed, so WELVIRO.cv is null from here on.
	      WELVIRO.cv.destroyDrawingCache();
	      WELVIRO.cv = null;
	   }

	   private void disApp() { 
	    // 在此会调用disData函数来完成关闭程序前的数据回收工作。 
		  WELVIRO.isAlive = false;
		  
		  disData();
		  
		   // The process is ended right after cleanup, so static state such as WELVIRO.cv never
		   // survives into a new launch.
		   System.exit(0);
		   
	   }

	   /**
	    * 震动
	    */
	    public void vibrator(long milliseconds) {
	    	// The vibrator service is looked up again on each call and vibrates for the given
	    	// number of milliseconds.
	    	Vibrator vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	    	vib.vibrate(milliseconds);
	    }
	    
	    @Override
	    public synchronized boolean onKeyUp(int keyCode, KeyEvent event) {
	    	// Back is routed by CanvasView1.status to the current page's backPress; any other
	    	// status falls to default and does nothing here, and the key is still passed on to
	    	// super.onKeyUp.
	    	if(keyCode==KeyEvent.KEYCODE_BACK){
	    		int LoadingStatus=CanvasView1.status;
	        	switch(LoadingStatus) { 
	              case CanvasView1.LOGO: 
	            	  canvasView2.backPress();
	            	  break;
	              case CanvasView1.MENU:
	            	  canvasView3.backPress();
	    	          break;
	              case CanvasView1.GAME:
	            	  canvasView4.backPress();
	                  break;
	              default: 
	                  break;
	        	}
	        }
	    	return super.onKeyUp(keyCode, event);
	    }

	    /**
	     * 0 normally, and 1 for the four seconds after a first back press; it is written both on
	     * the calling thread and on the timer thread.
	     */
	    private int numSta = 0;
	    
	    public void backExit() {
	    	// Two-press exit: the first call shows a toast and sets numSta to 1. A second call
	    	// within 4000 ms opens the billing API's exit prompt, and only its confirm path saves
	    	// and finishes.
	    	switch(numSta) {
	    	   case 0:
	    		  Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
	    		  numSta = 1; 
	    		  new Thread(new Runnable() {
	  				public void run() {
	  					try {
	  						Thread.sleep(4000);
	  					} catch (InterruptedException e) {
	  						e.printStackTrace();
	  					}
	  					// Once the window ends, the next press shows the toast again instead of
	  					// exiting.
	  					numSta = 0;
	  				}
	  			  }).start();
	    		  break;
	    	   case 1:
	    		  GameInterface.exit(this,new GameInterface.GameExitCallback() {

	  	    	   	    @Override
	  	    	   	    public void onConfirmExit() {	    		       
	                             // Progress is saved before finish, which leads to onDestroy and
	                             // the process exit.
	                             LeadPro.lp.setDB();
	    		                 finish();
	  	    	   	    }

	  	    	   	    @Override
	  	    	   	    public void onCancelExit() {
	  	    	   	    }
	  	    	   });
	    		  break;
	    	} 
	    }

	                          /**
	                           * 更多游戏
	                           */
	    	    public void register() {
	    		GameInterface.viewMoreGames(this);
	    	    }
	    	    
	    	    
    	                     /**
	                           * 商城
	                           */
	                    public void showShop() {
	                    	// Posting to handler1 lets a caller on any thread ask for the dialog;
	                    	// the handler never reads the empty obj array.
	                    	Message msg = new Message();   
	                    	msg.what = SHOW_DIALOG;
	                    	Object [] obj = new Object[0];
	                    	msg.obj = obj;                      
	                    	handler1.sendMessage(msg);
	                   }
	                    
	                    public void showTip() {
	                    	Message msg = new Message();   
	                    	msg.what = SHOW_TIP;
	                    	Object [] obj = new Object[0];
	                    	msg.obj = obj;                      
	                    	handler2.sendMessage(msg);
	                   }
	                    
	                    public void showStr() {
	                    	Message msg = new Message();   
	                    	msg.what = SHOW_STR;
	                    	Object [] obj = new Object[0];
	                    	msg.obj = obj;                      
	                    	handler3.sendMessage(msg);
	                   }
                    
  	                    public void paySuc(int index) {
			
	   	                	// Indices 0-3 add to the LeadPro value at (2,5,0), 4-6 to (2,4,0), and
	   	                	// 7-8 to the game play's gp value at (2,21,0). Index 9 calls addLevel
	   	                	// twice and 10 five times, while 11 and 12 add experience. Each stored
	   	                	// value is read, raised and written back, and indices outside 0-12
	   	                	// change nothing.
	   	                	if(index == 0) {
	   	                		LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0) + 10);
	   	                	} else if(index == 1) {
	   	                		LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0) + 30);
	   	                	} else if(index == 2) {
	   	                		LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0) + 80);
	   	                	} else if(index == 3) {
	   	                		LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0) + 120);
	   	                	} else if(index == 4) {
	   	                		LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0) + 5);
	   	                	} else if(index == 5) {
	   	                		LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0) + 10);
	   	                	} else if(index == 6) {
	   	                		LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0) + 20);
	   	                	} else if(index == 7) {
	   	                		// Cases 7 to 12 go through canvasView4's game play object rather
	   	                		// than LeadPro.lp.
	   	                		mainAct.canvasView4.getGamePlay().gp.setLeadPro(2, 21, 0, mainAct.canvasView4.getGamePlay().gp.getLeadPro(2, 21, 0) + 5);
	   	                	} else if(index == 8) {
	   	                		mainAct.canvasView4.getGamePlay().gp.setLeadPro(2, 21, 0, mainAct.canvasView4.getGamePlay().gp.getLeadPro(2, 21, 0) + 10);
	   	                	} else if(index == 9) {
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                	} else if(index == 10) {
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                		 mainAct.canvasView4.getGamePlay().gl.lead.addLevel();
	   	                	} else if(index == 11) {
	   	                		mainAct.canvasView4.getGamePlay().gl.lead.addExp(50);
	   	                	} else if(index == 12) {
	   	                		mainAct.canvasView4.getGamePlay().gl.lead.addExp(100);
	   	                	}
	   	                
	   	                }
	                    
	                    public void jifei(final int index) {
	                    	String key = "001";
	                    	// Indices 0 to 7 map to keys 001 to 008; any other index keeps the
	                    	// initial 001.
	                    	if(index == 0) {
	                    		key = "001";
	                    	} else if(index == 1) {
	                    		key = "002";
	                    	} else if(index == 2) {
	                    		key = "003";
	                    	} else if(index == 3) {
	                    		key = "004";
	                    	} else if(index == 4) {
	                    		key = "005";
	                    	} else if(index == 5) {
	                    		key = "006";
	                    	} else if(index == 6) {
	                    		key = "007";
	                    	} else if(index == 7) {
	                    		key = "008";
	                    	}
	                    	// The callback captures this call's index, so the reward paySuc grants
	                    	// follows the index and not the key.
	                    	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {	
	                    		 
	                            @Override
	                            public void onResult(int resultCode, String billingIndex, Object obj) {  
	  
	                                    // Only result code 1 grants the item; every other code is
	                                    // dropped without any message to the user.
	                                    switch (resultCode) { 
	                                    case 1:
	                                   	 mainAct.paySuc(index);//购买成功
	                                    break;
	                                    default:
	                                    break;
	                                    }  
	                                   }
	                    };
		
	                   GameInterface.doBilling(mainAct, true, true,
	                     key, null, payCallback);
	        }
	                    
	   /**
	    * Starts at -1, but handler1 resets it to 0 each time the shop dialog opens.
	    */
	   int mSingleChoiceID = -1;  
	   /**
	    * Row positions line up with jifei's keys 001 to 008 and paySuc's cases 0 to 7; for
	    * example, row 4 adds 5 at (2,4,0).
	    */
	   String[] mItems = { "药剂+10",
			   "药剂+30",
			   "药剂+80",
			   "药剂+120",
			   "魂值+5",
			   "魂值+10",
			   "魂值+20",
			   "点数+5" };//选择的物品
	   public int ZhongLi = -1;
	   
	   public void showLogo() {
				// Every page switch follows the same steps: raise isLoading, set the target
				// status, show the loading page, then load on a new thread. The page's own show
				// method, such as showLogoView, is separate and is not called here.
				isLoading = true;
				CanvasView1.status=CanvasView1.LOGO;
				showLoad();				
				new Thread(rb1).start();			
		}

		public boolean isCanLogin(){
			return true;
		}

		public void showLogoView() {//显示logo ......
			canvasView2.show();
		}

		public void showMenu() {
				isLoading = true;//加载开始	
				CanvasView1.status=CanvasView1.MENU;
				showLoad();	//显示load		
				new Thread(rb2).start();
		}

		public void showMenuView() {
			canvasView3.show();			
		}  
		
		public void showGame() {
				isLoading = true;
				CanvasView1.status=CanvasView1.GAME;
				showLoad();
				new Thread(rb3).start();
		}
		
		public void showGameView(){
			canvasView4.show();
		}

		public void showLoad() {
			canvasView1.show();
		}

		/**
	     * 初始化系统配置
	     */
	private void initTData() {
		// Runs before MainDisplay.init, so every global set below is in place when the display
		// starts.
		WELVIRO.setResources(getResources()); //加载所有的系统资源
	    
	    //缺省配置要求部分
	    MainCanvas.screenType = 1; //屏幕排列模式
	    // The game draws onto a fixed 800x480 canvas, and buffImage is created at this size.
	    MainCanvas.w_fixed = 800;        //开发软件环境宽度,无固定值0
	    MainCanvas.h_fixed = 480;        //开发软件环境高度,无固定值0
	    WELVIRO.isDebug = false; //调试模式
	    
	    //图片点配置部分
	    BitGame.imageSrcsNoDis = PreSta.imageSrcsNoDis;  //不变色图片前缀区域
	    
	    //文字点配置部分
	    switch(0) {
	      // The switch value is the constant 0, so neither encryption case runs and only default
	      // is taken.
	      case 1: //纯文字方式
	    	WELVIRO.EP.setEncryption(0, PreSta.picEnData);
	        break;
	      case 2: //文字+Bitmap方式
	    	WELVIRO.EP.setEncryption(0, PreSta.picEnData);
	        break;
	      default:
	        break;
	    }
	    WELVIRO.fontSize = 20; //字体设置*
	    WELVIRO.EF.linew = 1; //描边效果
	    WELVIRO.EF.offsetW = 1;         //描边偏移范围
	    WELVIRO.EF.offsetH = 2;         //描边偏移范围
	    // Sprites and the default font are left out of this setup, and touch points adapt to the
	    // screen.
	    PeoCtrl.sc.isLoadSpxdb = false; //不全加载Sprite
	    WELVIRO.isLoadDefFont = false;    //不全加载默认字体
	    WELVIRO.isAdaTouchPoint = true;  //触点自适应
	    
	    //系统画布
	    BitGame.buffImage = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.RGB_565);
	}

	/*
	   创建各页面
	*/
	private void initData() {
		// Each page is created only if it is missing, so a repeated call keeps the existing pages
		// and their data.
		if (canvasView1 == null) {
			canvasView1 = new CanvasView1();
		}
		if (canvasView2 == null) {
			canvasView2 = new CanvasView2();
		}
		if (canvasView3 == null) {
			canvasView3 = new CanvasView3();
		}
		if (canvasView4 == null) {
			canvasView4 = new CanvasView4();
		}
	}


	/**
	 * 按当前状态重新加载页面数据
	 */
	private void refData() {
		// Runs on a loader thread. Every page first releases its data, and then only the page
		// matching status reloads; any other status leaves all three unloaded.
		int LoadingStatus=CanvasView1.status;
		 //清理字体数据
        WELVIRO.EF.clearVSFont();
        canvasView2.disingData();
        canvasView3.disingData();
        canvasView4.disingData();
        switch(LoadingStatus) {
	         case CanvasView1.LOGO: 
	        	 canvasView2.loadingData();
	            break;
	         case CanvasView1.MENU:
	        	 canvasView3.loadingData();     
	            break;
	         case CanvasView1.GAME:       
	            canvasView4.loadingData();
	            break;
	         default: 
	            break;
	    }
	}	
}
