/*
 * Lists the gene test items passed in through the intent under "reportList", shows their count in
 * a header and opens the detail screen for a tapped item. onCreate installs the click listener
 * first, then refreshData fills mReportList and the adapter.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.GeneReportDetails;
import com.calrorix.sleeping.ui.healthymanagement.adapter.GeneProjectsAdapter;
import com.calrorix.sleeping.utils.BootUtil;

import java.util.List;

/***
 *基因体检项目
 */
public class GeneProjectsActivity extends BaseActivity {
    @BindView(R.id.project_list)
    ListView mProjectListView;


    private List<GeneReportDetails> mReportList;
    private GeneProjectsAdapter mAdapter;
    @BindView(R.id.total_project_num)
    TextView total_project_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_projects);
        ButterKnife.bind(this);
        mNavigationBar.setTitle(R.string.gene_detection);
        initView();
        refreshData();
    }


    private void initView() {
        mProjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mReportList directly, which matches the adapter built from that
                // same list; rows exist only when the list was non-null.
                BootUtil.bootOrderGeneDetectionOfIllnessActivity(getBaseContext(), mReportList.get(position));

            }
        });
    }


    private void refreshData() {
        mReportList = (List<GeneReportDetails>) getIntent().getSerializableExtra("reportList");
        if (mReportList != null) {
            // With three items the header reads 检测项目（3）中国人平均. When the extra is absent, neither
            // the header nor the adapter is set.
            total_project_num.setText("检测项目（" + mReportList.size() + "）中国人平均");
            mAdapter = new GeneProjectsAdapter(getBaseContext(), mReportList);
            mProjectListView.setAdapter(mAdapter);
        }
    }
}
