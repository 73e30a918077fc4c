/*
 * Sorts Medicine entries in place, largest first, by money, tax gross profit or sale count.
 * sortType 1, 2 or 3 picks the key, and each pair is compared and swapped.
 */
package cn.valreno.ydh.util;

import cn.valreno.ydh.bean.Medicine;

import java.util.ArrayList;
import java.util.List;

public class RankUtil {

	public static List<Medicine> BubbleRank(List<Medicine> medicines,int sortType){
		int size,i,j;
		Medicine temp,om;
		// Null or empty input returns a new empty list, not the argument.
		if(medicines==null || medicines.size()<=0){
			medicines=new ArrayList<Medicine>();
		}else{
			size=medicines.size();
			for(i=0;i<size;i++){
				for(j=i+1;j<size;j++){
					// Any sortType other than 1–3 leaves the order unchanged. Equal values are
					// never swapped.
					switch (sortType) {
					case 1:
						if(medicines.get(i).getMoney()<medicines.get(j).getMoney()){
							temp= medicines.get(i);
							om=medicines.get(j);
							// remove/add at i keeps the size, so index j still points at the old j
							// element. For example, [1, 3] by money becomes [3, 1]. The list must
							// allow add and remove.
							medicines.remove(i);
							medicines.add(i, om);
							medicines.remove(j);
							medicines.add(j, temp);
						}
						break;
					case 2:
						if(medicines.get(i).getTax_gross_profit()<medicines.get(j).getTax_gross_profit()){
							temp= medicines.get(i);
							om=medicines.get(j);
							medicines.remove(i);
							medicines.add(i, om);
							medicines.remove(j);
							medicines.add(j, temp);
						}
						break;
					case 3:
						if(medicines.get(i).getSaleCount()<medicines.get(j).getSaleCount()){
							temp= medicines.get(i);
							om=medicines.get(j);
							medicines.remove(i);
							medicines.add(i, om);
							medicines.remove(j);
							medicines.add(j, temp);
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return medicines;
	}

}
