/*
 * Supplies MigrationHelper with the DaoMaster calls that create and drop every generated table.
 * The if-exists and if-not-exists flags pass through unchanged, so a migration rebuilds the tables
 * from the current entity definitions.
 */
package unnamed;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.sy.common.db.greendao.DaoMaster;
import com.sy.common.db.helper.DaoOpenHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Lets MigrationHelper drop and recreate every table of the schema during an upgrade.
 */
public final class MigrationCallback implements MigrationHelper.ReCreateAllTableListener {

  public final DaoOpenHelper helper;

  public MigrationCallback(DaoOpenHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onCreateAllTables(Database db, boolean ifNotExists) {
    DaoMaster.createAllTables(db, ifNotExists);
  }

  @Override
  public void onDropAllTables(Database db, boolean ifExists) {
    DaoMaster.dropAllTables(db, ifExists);
  }
}
