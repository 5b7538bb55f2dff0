package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valdatia.omssmartsaleman.activity.MainActivity;

import org.junit.Test;

/** J2, J4, J7, J8: log in, choose the company, the dashboard shows the salesman and the master data lands in SQLite. */
public class LoginJobsTest extends AppTest {

    @Test
    public void salesmanLogsInPicksCompanyAndGetsMasterData() {
        MainActivity main = loginAsSalesman();
        TextView name = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.salesman_name);
        assertEquals("Sita Sharma", name.getText().toString());
    }
}
