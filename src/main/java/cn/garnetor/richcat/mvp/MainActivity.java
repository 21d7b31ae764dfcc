/*
 * Hosts the main four-tab screen and drives start-up work through a UserPresenter. Each load
 * method sends a request tagged with this view, and the result comes back to handleMessage under a
 * string key, where it updates preferences or state flags or opens a dialog. initData starts the
 * push services, builds or recovers the four fragments, wires them into the navigation bar, then
 * loads user info, mail status and the maintenance check. onResume repeats the version and
 * withdrawal checks until each has succeeded once, and shows a three-step guide overlay on the
 * first visit. Update, withdrawal-result, maintenance and profile-edit dialogs are created here,
 * with their buttons handled by listener classes that receive this activity.
 */
package cn.garnetor.richcat.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.tools.FragmentUtils;
import cn.garnetor.richcat.app.utils.StatusBarUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.easynavigation.view.EasyNavigationBar;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.version.NetworkUtils;
import cn.garnetor.richcat.app.version.VersionInfo;
import cn.garnetor.richcat.mvp.common.util.ApkUpdater;
import cn.garnetor.richcat.mvp.fragment.HomeFragment;
import cn.garnetor.richcat.mvp.fragment.MineFragment;
import cn.garnetor.richcat.mvp.fragment.ProfitFragment;
import cn.garnetor.richcat.mvp.fragment.WorkFragment;
import cn.garnetor.richcat.mvp.getui.DemoIntentService;
import cn.garnetor.richcat.mvp.getui.DemoPushService;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.model.HasMail;
import cn.garnetor.richcat.mvp.model.RetrunWithDrawModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.CustomPicDialog;

import com.android.reyunsdk.Reyun;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainActivity extends BaseActivity<UserPresenter> implements me.jessyan.art.mvp.IView {
	
	@BindView(R.id.rl_mian)
	RelativeLayout mMianView;
	
	@BindView(R.id.guite_1)
	RelativeLayout mguite_1;
	
	@BindView(R.id.guide_bg)
	ImageView mguide_bg;
	
	@BindView(R.id.guide_view1)
	ImageView mguide_view1;
	
	@BindView(R.id.guide_view2)
	ImageView mguide_view2;
	
	@BindView(R.id.guide_view3)
	ImageView mguide_view3;
	
	@BindView(R.id.navigationBar)
	EasyNavigationBar navigationBar;
	
	/**
	 * 0 once the version check has succeeded. Any other value makes onResume call checkVersion
	 * again, and a forced upgrade puts it back to 1 so the check repeats on every resume.
	 */
	private int checkVersionState	= 1;
	/**
	 * Same scheme as checkVersionState, for the withdrawal-result request: a failure reply resets
	 * it to 1 so onResume retries it.
	 */
	private int withdrawState		= 1;
	private FragmentManager fragmentManager;
	
	HomeFragment		homeFragment;
	WorkFragment		workFragment;
	ProfitFragment		profitFragment;
	MineFragment		mineFragment;
	
	private String[] tabTitles;
	private RxPermissions rxPermissions;
	private RxErrorHandler errorHandler;
	private static final int BACK_EXIT_INTERVAL = 2000;
	static final int UPDATE_STORAGE_REQUEST_CODE = 0x203;
	/**
	 * Static flags visible to other classes: onCreate sets mXgsend to 1, and a failed login reply
	 * sets mXGLogin to 1.
	 */
	public static int mXgsend = 0; 
	public static int mXGLogin = 0;
	/**
	 * Index i of both icon arrays, tabTitles and fragments describes the same tab, so the four
	 * must stay in the same order.
	 */
	private int [] normalIcons = {
			R.drawable.home_game1,
			R.drawable.home_money1,
			R.drawable.home_work1,
			R.drawable.home_me1};
	
	private int [] selectedIcons = {
			R.drawable.home_game2,
			R.drawable.home_money2,
			R.drawable.home_work2,
			R.drawable.home_me2};
	
	public static final String KEY_MAIN_PAGE_INDEX = "key_main_page_index";
	/**
	 * Read back from the saved state under "activity_fragment_replace" when the activity is
	 * recreated.
	 */
	private int fragmentReplaceIndex = 0;
	private List<Fragment> fragments;
	/**
	 * Time of the last back press that showed the exit toast. The starting value of 0 means no
	 * press has been recorded yet.
	 */
	private long lastBackPressTime = 0L;
	
	com.yanzhenjie.permission.PermissionListener permissionListener = new StoragePermissionCallback(this);
	private String cachedToken = "";
	Message m = null;
	
	CustomDialog profitDialog;
	CustomDialog infoDialog;
	
	/**
	 * Shows the loading indicator before asking for the withdrawal result. handleMessage hides it
	 * when the "withdraw_ziliao" reply arrives.
	 */
	private void loadWithdrawState() {
		if(mPresenter != null)
		{
			showLoading();
			mPresenter.loadReturnWithdraw(me.jessyan.art.mvp.Message.obtain(this));
		}
	}
	
	/**
	 * The index travels as the KEY_MAIN_PAGE_INDEX extra, which onNewIntent reads to pick a tab; a
	 * missing extra means tab 0.
	 */
	public static void launchActivity( Activity activity, int index )
	{
		Intent intent = new Intent( activity, MainActivity.class );
		intent.putExtra( KEY_MAIN_PAGE_INDEX, index );
		activity.startActivity( intent );
	}
	
	/**
	 * Builds the withdrawal-result dialog from dialog_profit_introduce. The content is rendered as
	 * HTML, and tapping it hands actionLink to OpenLinkClickListener. The action line is hidden
	 * when actionText is empty, and the only button is handled by DismissDialogClickListener.
	 */
	private void showProfitDialog( String title, String content, String actionText, String actionLink )
	{
		View root = LayoutInflater.from( this ).inflate( R.layout.dialog_profit_introduce, null );
		TextView dialogTitle = root.findViewById( R.id.dialog_title_text );
		TextView dialogContent = root.findViewById( R.id.dialog_content_text );
		TextView dialogAction = root.findViewById( R.id.dialog_time_text );
		
		dialogTitle.setText( title );
		dialogContent.setText(Html.fromHtml(content));
		dialogContent.setOnClickListener(new OpenLinkClickListener(this, actionLink));
		
		if ( TextUtils.isEmpty( actionText ) )
		{
			dialogAction.setVisibility( View.GONE );
		}
		else
		{
			dialogAction.setVisibility( View.VISIBLE );
			dialogAction.setText( actionText );
		}
		
		CustomDialog.Builder builder = new CustomDialog.Builder(this,root);
		builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok),
				new DismissDialogClickListener(this));
				
		profitDialog = builder.create();
		profitDialog.show();
	}
	
	/**
	 * Sends the installed versionName under the "version" key. A NameNotFoundException is only
	 * logged and leaves checkVersionState unchanged, so onResume retries.
	 */
	private void checkVersion() {
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					getPackageName(), 0);
			String version = info.versionName;
			HashMap<String, Object>	params = new HashMap<>();
			
			params.put("version", version);	
			
			mPresenter.checkVersion(params,
					me.jessyan.art.mvp.Message.obtain(MainActivity.this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * handleMessage calls this once the version check finds no newer version; the reply is not
	 * handled in the shown switch.
	 */
	final void loadConfig()
	{
		if(mPresenter != null)
		{
			mPresenter.loadReturnZilai(me.jessyan.art.mvp.Message.obtain(this));
		}
	}
	
	
	private void loadHomeData() {
		if(mPresenter != null)
		{
			mPresenter.loadHasMail(me.jessyan.art.mvp.Message.obtain(this));
		}
	}
	
	private void loadUserInfo() {
		if(mPresenter != null)
		{
			mPresenter.loadUserInfo(me.jessyan.art.mvp.Message.obtain(this));
		}
	}
	
	/**
	 * Public entry point for reloading the user info through the presenter.
	 */
	public void freshUserInfo() {
		loadUserInfo();
	}
	
	@Override
	public void handleMessage( @NonNull me.jessyan.art.mvp.Message msg )
	{
		// Each presenter reply is keyed by msg.str. Success cases cast msg.obj to the model type
		// of that request, so the tag and the object type must match.
		switch(msg.str)
		{
			case "setting_checkversion_sucess":
			{
				checkVersionState = 0;
				CheckVersionModel checkVersionModel = (CheckVersionModel)msg.obj;
				// A positive compareVersion result for the server version against the local base
				// version opens the update dialog and records that the app is not the newest.
				// Otherwise the app is marked current and loadConfig runs.
				if ( VersionInfo.compareVersion(checkVersionModel.getVersion(), VersionInfo.getBaseVersionName(this)) > 0 )
				{
					showUpdateDialog(checkVersionModel);
					AppPrefs.setAppVersionNew(getApplicationContext(), false);
				}else 
				{
					loadConfig();
					AppPrefs.setAppVersionNew(getApplicationContext(), true);
				}
			}
				break;
			case "setting_checkversion_failed":
				checkVersionState = 1;
				break;
			case "wallet_activity_return_withdraw_success":
			{
				withdrawState = 0;
				RetrunWithDrawModel returnWithDrawModel = (RetrunWithDrawModel)msg.obj;
				// A dialog appears only when the model reports a failed withdrawal. Its text and
				// link come from the model, and it has no action line.
				if(returnWithDrawModel.isWithdraw_fail_result())
				{
					showProfitDialog(
							"提现结果通知",
							returnWithDrawModel.getMsg(),
							"",
							returnWithDrawModel.getUrl());
				}
			}
			break;	
			case "wallet_activity_return_withdraw_failed":
				withdrawState = 1;		
				break;
			case "user_activity_user_info_success":
			{
				UserInfoModel model = (UserInfoModel)msg.obj;
				// A null model is ignored, which leaves the saved user info untouched.
				if ( model != null )
				{
					AppPrefs.saveUserInfo( this, model );
				}
			}
				break;
			case "user_activity_user_info_failed":
				break;
			case "xinge_login_sucess":
				break;
			case "xinge_login_failed":
				mXGLogin = 1;
				break;
			case "mail_activity_has_success":
			{
				HasMail hasMail = (HasMail)msg.obj;
				// Copies the server flag into preferences, so the stored mail state is set or
				// cleared on every successful reply.
				if(hasMail.isRet())
				{
					AppPrefs.setHasMail(this);
				}
				else
				{
					AppPrefs.clearHasMail(this);
				}
			}
				break;
			case "mail_activity_has_failed":
				break;
			case "withdraw_ziliao":
				hideLoading();
				showEditDialog();
				break;
			// Shows the maintenance notice, which cannot be dismissed by back or an outside tap.
			// The block then falls into default, which only breaks.
			case "weihu_fuwuqi":
			{
				showInfoDialog("温馨提示",
						"系统正在维护中，请耐心等待···",
						"",
						"");
			}
			default:
				break;
		}
	}
	
	
	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_main;
	}
	
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// A saved rid is reused; otherwise GetToken() is tried, and any exception leaves rid as it
		// was. Only a non-empty value is written back, so an empty result never overwrites the
		// stored one.
		String rid = AppPrefs.getRid(this);
		 if(TextUtils.isEmpty(rid)) {
			 try {
				 rid = Reyun.GetToken();
			 }catch (Exception e)
			 {
				e.printStackTrace();
			 }
		 }
		 if(!TextUtils.isEmpty(rid)){
			 AppPrefs.setRid(this, rid);
		 }
		initPush();
		setTitleGone();
		StatusBarUtils.setStatusBarDarkTheme(this,false);
		// On a fresh start all four fragments are created. After recreation the FragmentManager
		// may already hold them, so each is looked up by class and reused, and a new one is made
		// only if none is found; this avoids duplicate copies on screen.
		if(savedInstanceState == null)
		{
			homeFragment = HomeFragment.newInstance();
			workFragment = WorkFragment.newInstance();
			profitFragment = ProfitFragment.newInstance();
			mineFragment = MineFragment.newInstance();
		}else
		{
			fragmentReplaceIndex = savedInstanceState.getInt( "activity_fragment_replace" );
			fragmentManager = getSupportFragmentManager();
			if(FragmentUtils.findFragment(fragmentManager, HomeFragment.class) == null)
			{
				homeFragment = HomeFragment.newInstance();
			}
			else
			{
				homeFragment = FragmentUtils.findFragment(fragmentManager, HomeFragment.class);
			}
			if(FragmentUtils.findFragment(fragmentManager, ProfitFragment.class) == null)
			{
				profitFragment = ProfitFragment.newInstance();
			}
			else
			{
				profitFragment = FragmentUtils.findFragment(fragmentManager, ProfitFragment.class);
			}
			
			if(FragmentUtils.findFragment(fragmentManager, WorkFragment.class) == null)
			{
				workFragment = WorkFragment.newInstance();
			}
			else
			{
				workFragment = FragmentUtils.findFragment(fragmentManager, WorkFragment.class);
			}
			
			if(FragmentUtils.findFragment(fragmentManager, MineFragment.class) == null)
			{
				mineFragment = MineFragment.newInstance();
			}
			else
			{
				mineFragment = FragmentUtils.findFragment(fragmentManager, MineFragment.class);
			}
		}
		
		// List order fixes the tab index: 0 home, 1 profit, 2 work, 3 mine, matching tabTitles and
		// both icon arrays. selectTab and onNewIntent rely on these positions.
		if ( fragments == null )
		{
			fragments = new ArrayList<>();
			fragments.add(homeFragment);
			fragments.add(profitFragment);
			fragments.add(workFragment);
			fragments.add(mineFragment);
		}
		
		// If navigationBar is missing the tabs are not built, but the data loads below still run.
		if ( navigationBar != null )
		{
			if ( tabTitles == null )
			{
				tabTitles = new String[] { getString( R.string.tab_home ),
						getString( R.string.tab_profit ),
						getString( R.string.tab_work ),
						getString( R.string.tab_mine ) };
			}
			
			// build() comes last, after the titles, icons, colour, fragment list and manager have
			// all been supplied.
			navigationBar
					.titleItems( tabTitles )
					.normalIconItems( normalIcons )
					.selectIconItems( selectedIcons )
					.selectTextColor( getResources().getColor( R.color.select_tab ) )
					.fragmentList( fragments )
					.fragmentManager( getSupportFragmentManager() )
					.lineHeight( 1 )
					.navigationHeight( 70 )
					.build();
		}
		// Three requests are fired here without waiting for each other; their replies arrive
		// separately in handleMessage.
		loadUserInfo();
		loadHomeData();
		if(mPresenter != null) mPresenter.loadWeihu(me.jessyan.art.mvp.Message.obtain(this));
	}

	@Override
	public void showMessage(@NonNull String message) {

	}
	
	/**
	 * Exits only on a second press within BACK_EXIT_INTERVAL of the press that showed the toast. A
	 * press at 10000 ms records the time; a press at 11500 ms (1500 ≤ 2000) exits, while one at
	 * 12500 ms (2500 > 2000) shows the toast again and restarts the window. Because
	 * lastBackPressTime starts at 0, the first press always shows the toast.
	 */
	public void onBack() {
		if ( System.currentTimeMillis() - lastBackPressTime > BACK_EXIT_INTERVAL )
		{
			lastBackPressTime = System.currentTimeMillis();
			ToastUtil.showToast(getApplicationContext(), getString( R.string.ymj_exit_app ));
		}
		else
		{
			AppUtils.exitApp();
		}
	}
	
	@Override
	@Nullable
	public UserPresenter obtainPresenter()
	{
		return new UserPresenter(getApplicationContext(),
				AppUtils.obtainAppComponent(this));
	}
	
	@Override
	public void showLoading()
	{
		me.jessyan.art.mvp.IView.super.showLoading();
	}
	
	@Override
	public void hideLoading()
	{
		me.jessyan.art.mvp.IView.super.hideLoading();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// mXgsend is set to 1 before super.onCreate runs, and rxPermissions is created after it
		// returns.
		mXgsend = 1;
		super.onCreate(savedInstanceState);
		rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void onDestroy() {
    	 // The call is made before super.onDestroy, while the decor view and its window token are
    	 // still reachable. Any reflection failure is only logged, and teardown continues.
    	 InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	 try{
    		 // Tell the input method manager through its hidden method that this window is gone
    		 Method windowDismissed = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
             windowDismissed.invoke(inputMethodManager,getWindow().getDecorView().getWindowToken());
    	 }catch (Exception e)
    	 {
    		e.printStackTrace();
    	 }
        super.onDestroy();
        rxPermissions = null;
        tabTitles = null; 
        fragments = null;
        normalIcons = null;
        selectedIcons = null;
        errorHandler = null;
        // Cleared only if it still points to this instance, so a newer MainActivity registered by
        // initPush is not dropped.
        if (MyApplication.mainActivity == this) {
            MyApplication.mainActivity = null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed here and routed to onBack, which decides whether to exit;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
           onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent, so getIntent returns the new extras. Without the
		// extra, the home tab at index 0 is selected.
		setIntent(intent);
		int index = getIntent().getIntExtra( KEY_MAIN_PAGE_INDEX, 0 );
		navigationBar.selectTab(index);
		
	}

	CustomPicDialog picDialog;
	CheckVersionModel checkVersionModel;
	
	boolean forceUpgrade;
	Dialog updateDialog;
	/**
	 * Position in the guide overlay: 0 shows the first image, 1 the second and 2 the third, and a
	 * click at 2 hides the overlay. Nothing in this class resets it.
	 */
	private int guideStep = 0;
	/**
	 * Any earlier edit dialog is dismissed first so only one is open. The single positive button
	 * is handled by IdentityDialogClickListener.
	 */
	private void showEditDialog()
	{
		if(picDialog != null)
		{
			picDialog.dismiss();
		}
		CustomPicDialog.Builder builder = new CustomPicDialog.Builder(this);
		builder.setHideNegativeButton(true);
		builder.setTitle(AppUtils.getString(this, R.string.dialog_edit_title));
		builder.setContent(AppUtils.getString(this, R.string.dialog_edit_note));
		builder
				.setPositiveButton(AppUtils.getString(this, R.string.dialog_edit_button),
						new IdentityDialogClickListener(this));
						
		picDialog = builder.create();
		picDialog.show();
	}
	
	
	/**
	 * Same layout as showProfitDialog, but back and outside taps are disabled, so only the button,
	 * handled by ConfirmDialogClickListener, closes it.
	 */
	private void showInfoDialog( String title, String content, String actionText, String actionLink )
	{
		View root = LayoutInflater.from( this ).inflate( R.layout.dialog_profit_introduce, null );
		TextView dialogTitle = root.findViewById( R.id.dialog_title_text );
		TextView dialogContent = root.findViewById( R.id.dialog_content_text );
		TextView dialogAction = root.findViewById( R.id.dialog_time_text );
		
		dialogTitle.setText( title );
		dialogContent.setText(Html.fromHtml(content));
		dialogContent.setOnClickListener(new OpenLinkClickListener(this,actionLink));
		if ( TextUtils.isEmpty( actionText ) )
		{
			dialogAction.setVisibility( View.GONE );
		}
		else
		{
			dialogAction.setVisibility( View.VISIBLE );
			dialogAction.setText( actionText );
		}
		
		CustomDialog.Builder builder = new CustomDialog.Builder(this,root);
		builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok),
				new ConfirmDialogClickListener(this));
				
		infoDialog = builder.create();
		infoDialog.setCancelable(false);
		infoDialog.setCanceledOnTouchOutside(false);
		infoDialog.show();
	}
	
	@OnClick(value = {R.id.guite_1})
	void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.guite_1:{
				// Each click advances one step. Going from 0 to 1 switches to tab 2 (work) and
				// shows the second image, going from 1 to 2 shows the third, and any later click
				// hides the overlay.
				if(guideStep == 0)
				{
					guideStep = 1;
					selectTab(2);
					if(mguide_bg != null)
					{
						mguide_bg.setImageResource(R.drawable.background2);
					}
					if(mguide_view1 != null)
					{
						mguide_view1.setVisibility(View.GONE);
					}
					if(mguide_view2 != null)
					{
						mguide_view2.setVisibility(View.VISIBLE);
					}
				}else if(guideStep == 1)
				{
					guideStep = 2;
					if(mguide_bg != null)
					{
						mguide_bg.setImageResource(R.drawable.background3);
					}
					if(mguide_view2 != null)
					{
						mguide_view2.setVisibility(View.GONE);
					}
					if(mguide_view3 != null)
					{
						mguide_view3.setVisibility(View.VISIBLE);
					}
				}else
				{
					if(mguite_1 != null)
					{
						mguite_1.setVisibility(View.GONE);
					}
				}
				
			}
			break;
		 default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(NetworkUtils.isConnected(this)) {
			HasNet();
		}
		boolean loggedIn = !TextUtils.isEmpty(AppPrefs.getToken(this));
		// Both checks repeat on every resume until their success reply sets the state to 0, so a
		// failed request is retried when the user comes back.
		if(checkVersionState != 0)
		{
			checkVersion();
		}
		
		if(withdrawState != 0)
		{
			loadWithdrawState();
		}
		
		// The flag is cleared before the overlay is shown, so the guide appears on the first
		// resume only, even if the user leaves before finishing it.
		if(AppPrefs.isFirstIntoGuide(getApplicationContext()))
		{
			AppPrefs.setFirstIntoGuide(this, false);
			if(mguite_1 != null)
			{
				mguite_1.setVisibility(View.VISIBLE);
			}
			if(mguide_bg != null)
			{
				mguide_bg.setImageResource(R.drawable.background1);
			}
		}
	}
	
	public void selectTab( int index )
	{
		navigationBar.selectTab( index );
	}
	
	/**
	 * The push token is sent only when a login token is saved; otherwise the call does nothing.
	 */
	public void sendXGUpdate(String pendingToken)
	{
		if(!TextUtils.isEmpty(AppPrefs.getToken(this)))
		{
			if(mPresenter != null)
			{
				mPresenter.setXgToken(me.jessyan.art.mvp.Message.obtain(this), pendingToken);
			}
		}
	}
	
	/*
	 * 显示更新对话框
	 * */
	private void showUpdateDialog(CheckVersionModel checkVersionModel){
		// A dialog left from an earlier reply is dismissed first, and a failure there is only
		// logged.
		if(updateDialog != null)
		{
			try {
				updateDialog.dismiss();
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		this.checkVersionModel = checkVersionModel;
		forceUpgrade = checkVersionModel.getIs_force_upgrade();
		updateDialog = new Dialog(this, R.style.Dialog);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		updateDialog.setContentView(R.layout.dialog_app_update);
		TextView content_textView = updateDialog.findViewById(R.id.dialog_tv_content);
		TextView title_textView = updateDialog.findViewById(R.id.dialog_tv_prompt);
		// The ids cross over: the update action sits on negativeButton and the cancel action on
		// positiveButton.
		Button updateBtn = updateDialog.findViewById(R.id.negativeButton);
		Button cancelBtn = updateDialog.findViewById(R.id.positiveButton);
		// Lines split on CRLF are rejoined with a blank line between them, then the last two
		// characters are trimmed. For example, "a\r\nb" becomes "a\r\n\r\nb\r\n\r\n" (10 chars)
		// and is cut to 8, giving "a\r\n\r\nb\r\n".
		String [] contents = checkVersionModel.getDescription().split("\r\n");
		StringBuilder contentBuilder = new StringBuilder();
		for(int i = 0; i < contents.length; i++){
			contentBuilder.append(contents[i]);
			contentBuilder.append("\r\n");
			contentBuilder.append("\r\n");
		}
		content_textView.setText(contentBuilder.toString().substring(0, contentBuilder.length() - 2));
		// A forced upgrade hides the cancel button and, since the dialog is not cancelable, leaves
		// updating as the only way out. checkVersionState goes back to 1 so the check repeats on
		// the next resume.
		if(forceUpgrade){
			checkVersionState = 1;
			title_textView.setVisibility(View.VISIBLE);
			if(cancelBtn != null)
			{
				cancelBtn.setVisibility(View.GONE);
			}
		}else{
			title_textView.setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new UpdateCancelClickListener(this));
		
		/*
		 * 设置更新按钮点击监听器
		 * */
		updateBtn.setOnClickListener(new StoragePermissionClickListener(this));
		updateDialog.show();
	}
	
	/*
	 * 弹出窗口 更新操作
	 * */
	final void downloadUpdate(){
		// A forced upgrade starts the download with this activity and keeps the update dialog
		// open. Otherwise the download is queued with the application context and the dialog is
		// closed. Appending the current time in milliseconds gives each download its own file
		// name.
		if(forceUpgrade) {
			ApkUpdater.startDownload(this, checkVersionModel.getDownload_url(), "cat"+System.currentTimeMillis()+".apk", AppUtils.getString(getApplicationContext(), R.string.app_name));
		}else{
			ApkUpdater.enqueueDownload(getApplicationContext(), checkVersionModel.getDownload_url(), "cat"+System.currentTimeMillis()+".apk", AppUtils.getString(getApplicationContext(), R.string.app_name));
			if(updateDialog != null)
			{
				updateDialog.dismiss();
			}
		}
		// homeFragment is told "clean_data" after either download path.
		if (homeFragment != null)
		{
			homeFragment.setData("clean_data");
		}
	}
	
	/*
	 * 调取个推
	 * */
	private void initPush() {
		// Registers this instance as MyApplication.mainActivity, which onDestroy clears only for
		// the same instance. It then starts the push service and its intent service with the
		// application context.
		MyApplication.mainActivity = this;
		PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
		
		// Logs the primary ABI: Build.CPU_ABI below API 21 and SUPPORTED_ABIS[0] from 21 on. The
		// next lines log whether the push library's native file exists in nativeLibraryDir.
		Log.d( TAG, "cpu arch = "
			+ ( ( Build.VERSION.SDK_INT < 21 ) ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0] ) );
		
		File file = new File( this.getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext3.so");
		Log.e( TAG, "libgetuiext2.so exist = " + file.exists() );
	}
}
