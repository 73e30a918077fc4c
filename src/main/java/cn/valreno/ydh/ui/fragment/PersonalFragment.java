/*
 * Builds the personal-profile screen. It shows the user and organization names saved in the "user"
 * shared preferences, lists three fixed menu rows, and wires up the logout, notification and menu
 * clicks. onCreateView runs init, then bind, then getUnreadCount. The unread count is fetched
 * again on every onResume and goes to the badge TextView and to an optional MessageBageCallBack.
 * CheckVersion compares the Bugly upgrade info with the installed version name and marks the last
 * menu row "NEW" when they differ.
 */
package cn.valreno.ydh.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valreno.ydh.App;
import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseRecyclerAdapter;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.RecyclerItem;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.activity.AboutActivity;
import cn.valreno.ydh.ui.activity.FeedBackActivity;
import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.ui.activity.MesssageActivtiy;
import cn.valreno.ydh.ui.base.BaseFragment;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.util.SystemUtils;
import cn.valreno.ydh.util.XGPushRegister;
import cn.valreno.ydh.view.BgViewAware;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalFragment extends BaseFragment {
	private View view;
	private TextView mName;
	private TextView mShopName;
	private RecyclerView mRecyclerView;
	private BaseRecyclerAdapter adapter;
	private List<RecyclerItem> mList;
	private FrameLayout notifycation;
	private Button logout;
	//通知数量显示控件
	private TextView notifycount;
	//背景
	private FrameLayout personalBg;
	//图片加载工具
	private ImageLoader imageLoader;
	//菜单名称
	private static final String names[]={"意见反馈","关于","版本更新"};
	//bage参数回调接口
	private MessageBageCallBack messageBageCallBack;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the inflated view is returned to the fragment machinery
		// rather than added to container here.
		view=inflater.inflate(R.layout.activity_personal, container, false);
		// init must run before bind: bind attaches listeners to logout, notifycation and adapter,
		// which init creates, so the reverse order would dereference nulls.
		init();
		bind();
		getUnreadCount();
		return view;
	}
	
	//传递bage参数的接口
	public interface MessageBageCallBack{
		void onShow(int unreadCount);
	}
	
	/**
	 * A null callback is allowed; responses then only update the badge. Set it before a response
	 * arrives or that count is not reported.
	 */
	public void setMessageBageCallBack(MessageBageCallBack messageBageCallBack) {
		this.messageBageCallBack = messageBageCallBack;
	}
	
	public void init(){
		//初始化图片加载工具
		imageLoader=ImageLoader.getInstance();
		
		personalBg=(FrameLayout) view.findViewById(R.id.personal_background);
		imageLoader.displayImage("drawable://" + R.mipmap.personal_background, new BgViewAware(personalBg));
		
		mList=new ArrayList<RecyclerItem>();
		notifycation=(FrameLayout) view.findViewById(R.id.notify_button);
		notifycount=(TextView) view.findViewById(R.id.notifycation_circle);
		mShopName=(TextView) view.findViewById(R.id.shop_name);
		logout=(Button) view.findViewById(R.id.logout);
		SharedPreferences sp=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		String name=sp.getString("user_name", "");
		String shopname=sp.getString("org_name", "");
		mName=(TextView) view.findViewById(R.id.name);
		// A missing preference key yields the default "", so the label is simply blank.
		mName.setText(""+name);
		mShopName.setText(""+shopname);
		mRecyclerView=(RecyclerView) view.findViewById(R.id.recyclerView);
		//初始化RecyclerView
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
		//获取菜单数据
        for(int i=0;i<names.length;i++){
        	RecyclerItem recyclerItem=new RecyclerItem();
        	recyclerItem.setName(names[i]);
        	recyclerItem.setIcon(R.mipmap.ic_more);
        	recyclerItem.setShow_new(false);
        	recyclerItem.setUnread("");
        	mList.add(recyclerItem);
        }
		adapter=new BaseRecyclerAdapter(getActivity(), mList);
		mRecyclerView.setAdapter(adapter);	
		
		//检查版本是否为最新
		CheckVersion(false);
	}
	public void bind(){

		//退出登录按钮监听
		logout.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				//退出登录业务逻辑
				XGPushRegister xgPushRegister=new XGPushRegister(getActivity());
				// The order is push unregistration, then opening the login screen, then
				// App.getInstance().exit().
				xgPushRegister.unregister();
				Intent intent=new Intent(getActivity(),LoginActivity.class);
				getActivity().startActivity(intent);
				App.getInstance().exit();
			}
		});
		//跳转至通知界面监听
		notifycation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), MesssageActivtiy.class);
				getActivity().startActivity(intent);		
			}
		});
		//菜单监听
		adapter.setOnItemClickLitener(new BaseRecyclerAdapter.OnItemClickLitener() {
			
			@Override
			public void onItemClick(View view, int position) {
				// Positions follow the names array. Position 2 asks Bugly for a manual upgrade
				// check and then calls CheckVersion(true) so an up-to-date app shows a toast.
				switch (position) {
				case 0:
					Intent intent1=new Intent(getActivity(), FeedBackActivity.class);
					getActivity().startActivity(intent1);
					break;
				case 1:
					Intent intent2=new Intent(getActivity(), AboutActivity.class);
					getActivity().startActivity(intent2);
					break;
				case 2:
					Beta.checkUpgrade(false, false);
					CheckVersion(true);				
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on each resume keeps the badge current after returning from other screens.
		getUnreadCount();
	}
	
	private void getUnreadCount(){
		HashMap params=CommParams.getCommParams(getActivity());
		Biz biz=new Biz(getActivity(),params);
		biz.getUnreadCount();
		biz.setOkHttpListener(new OkHttpListener() {
			
			@Override
			public void onResponse(String result) {
				Gson gson=new Gson();
				BaseResult br=gson.fromJson(result,BaseResult.class);
				String data=br.getData();
				// The badge is made visible in both the success and the fallback branch.
				notifycount.setVisibility(View.VISIBLE);
				int num=0;
				try{
					// For example, data "5" gives badge "5" and onShow(5). Null or non-numeric
					// data makes Integer.valueOf throw, so the catch shows "0" and reports num,
					// still 0.
					num=Integer.valueOf(data);
					notifycount.setText(""+num);		
					if(messageBageCallBack!=null)
					{
						messageBageCallBack.onShow(num);
					}
					
				}
				catch(Exception ex){	
					notifycount.setText("0");
					if(messageBageCallBack!=null)
					{
						messageBageCallBack.onShow(num);
					}
				}

			}
			
			// Errors are ignored, so the badge keeps whatever it showed before.
			@Override
			public void onError(Exception e) {
			}
		});
		
		
		
	}
	//检查版本：isShowInfo是否弹出当前是最新版本的提示
	private void CheckVersion(boolean isShowInfo){
		//比较版本号
		if(Beta.getUpgradeInfo()==null)return;
		String newVersion=Beta.getUpgradeInfo().versionName;
		String local_version="";
		try {
			// If reading the local version fails, local_version stays "", so any server version
			// name counts as different and the row gets flagged.
			local_version=SystemUtils.getVersion(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This tests equality only, not order, so any name mismatch marks NEW, including a server
		// version older than the local one.
		if(!newVersion.equals(local_version)){
			//显示最新版本标识
			int pos=mList.size()-1;
			RecyclerItem item=mList.get(pos);
			item.setShow_new(true);
			item.setUnread("NEW");
			mList.remove(pos);
			mList.add(pos,item);
			adapter.notifyDataSetChanged();
		}
		else{
			// The toast appears only on the manual check from the menu.
			if(isShowInfo)
				Toast.makeText(getActivity(), getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
		}
	}
}
