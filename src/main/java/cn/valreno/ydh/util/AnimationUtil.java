/*
 * Plays grow-from-nothing scale animations pivoted at each view's centre, either on one view or as
 * a staggered sequence over an array of views.
 */
package cn.valreno.ydh.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Random;

public class AnimationUtil {
	private View view;

	private View[] views;


	//单个控件动画特效
	public AnimationUtil(View view){
		this.view = view;
	}

	//多个控件连续动画特效
	public AnimationUtil(View[] views){
		this.views = views;
	}

	//连续扫放大动画
	public void ScanAnimation(){
		// The single-view branch runs when the array constructor was not used or the array is
		// empty; in that case view must be non-null.
		if(views==null || views.length < 1){
			//不是多个控件
			ScaleAnimation scnale = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scnale.setDuration(1000);
			scnale.setFillAfter(true);
			view.setAnimation(scnale);
			scnale.startNow();
		}else{
			//扫描效果：连续放大
			long HAND_UP_DELAY = 150;
			long offset = HAND_UP_DELAY;
			for(int i=0;i<views.length;i++){
				ScaleAnimation animaiton = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				// The duration is a random 0–900 ms in 100 ms steps; 0 makes the view appear at
				// once.
				int ran = new Random().nextInt(10);
				animaiton.setDuration(ran*100);
				animaiton.setFillAfter(true);
				// Start offsets grow by 150 ms per view: 150, 300 and 450 ms for the first three.
				animaiton.setStartOffset(offset);
				offset+=HAND_UP_DELAY;
				views[i].setAnimation(animaiton);
				animaiton.startNow();
			}
		}
	}
}
