/*
 * Filters plans by medicine name or bar code and returns the matches in their original order as a
 * new list.
 */
package cn.valreno.ydh.util;

import cn.valreno.ydh.bean.Plan;

import java.util.ArrayList;
import java.util.List;

public class SearchUtil {

	//根据用户输入数据进行过滤
	public static List<Plan> search(String text,List<Plan> plans){
		List<Plan> orPlans=new ArrayList<Plan>();
		int j=0;
		for(int i=0;i<plans.size();i++){
			// Matching is a case-sensitive substring test, so an empty text matches every plan
			// with a name.
			if(plans.get(i).getMedic_name().contains(text)){
				// j always equals orPlans.size(), so add(j, …) appends.
				orPlans.add(j, plans.get(i));j++;
			}
		}
		return orPlans;
	}
	public static List<Plan> scan(String text,List<Plan> plans){
		List<Plan> orPlans=new ArrayList<Plan>();
		int j=0;
		for (int i = 0; i < plans.size(); i++) {
			// Plans without a bar code are skipped. Only an exact, case-sensitive match is kept.
			if(plans.get(i).getMedic_bar_code()!=null && plans.get(i).getMedic_bar_code().equals(text)){
				orPlans.add(j, plans.get(i));j++;
			}
		}
		return orPlans;
	}
}
