/*
 * Wraps a reply whose data key carries the list of coverage rows. Gson leaves data null when that
 * key is absent, so callers of getData must expect null.
 */
package com.valdatia.omssmartsaleman.Model.coverageProductivity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovProdPojo{

	@SerializedName("data")
	private List<CovProDataItem> data;

	public void setData(List<CovProDataItem> data){
		this.data = data;
	}

	public List<CovProDataItem> getData(){
		return data;
	}

	@Override
	public String toString(){
		return 
			"CovProdPojo{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
