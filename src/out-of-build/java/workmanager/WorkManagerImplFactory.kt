package workmanager

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import app.components.ComponentEnabler
import app.executor.WorkTaskExecutor
import app.job.SystemJobScheduler
import app.launcher.WorkLauncher
import app.scheduler.LocalScheduler
import app.util3.RoomBuilders
import app.tasks.Configuration
import app.tasks.Logger

/**
 * The test configuration builds the database with no name. Otherwise it uses the file
 * "androidx.work.workdb" through NoBackupOpenHelperFactory, which needs a non-empty name.
 */
internal fun createWorkManagerImpl(context: Context, configuration: Configuration): ApiService {
    val globalLib = WorkTaskExecutor(configuration.executor)
    val appContext = context.applicationContext
    val serialTaskExecutor = globalLib.serialTaskExecutor
    val clock = configuration.clock

    val testOnly = context.resources.getBoolean(R.bool.workmanager_test_configuration)
    val build = if (testOnly) {
        androidx.room.c0_2(appContext, WorkDatabase::class.java, null).apply {
            this.i = true
        }
    } else {
        RoomBuilders.databaseBuilder(
            appContext,
            WorkDatabase::class.java,
            "androidx.work.workdb"
        ).apply {
            this.h = NoBackupOpenHelperFactory(appContext)
        }
    }

    build.f = serialTaskExecutor
    val callback = androidx.room.z_2(clock)

    build.d.add(callback)
    // Migrations are registered in ascending start-version order.
    build.a(MigrationsHolder.MIGRATION_1_2)
    build.a(ActionClickListenerMigration(appContext, 2, 3))
    build.a(MigrationsHolder.MIGRATION_3_4)
    build.a(MigrationsHolder.MIGRATION_4_5)
    build.a(ActionClickListenerMigration(appContext, 5, 6))
    build.a(MigrationsHolder.MIGRATION_6_7)
    build.a(MigrationsHolder.MIGRATION_7_8)
    build.a(MigrationsHolder.MIGRATION_8_9)
    build.a(ActionClickListenerMigration(appContext))
    build.a(ActionClickListenerMigration(appContext, 10, 11))
    build.a(MigrationsHolder.MIGRATION_11_12)
    build.a(MigrationsHolder.MIGRATION_12_13)
    build.a(MigrationsHolder.MIGRATION_15_16)
    build.a(MigrationsHolder.MIGRATION_16_17)
    build.a(ActionClickListenerMigration(appContext, 21, 22))
    build.p = false
    build.q = true
    build.r = true

    val dao = build.b() as WorkDatabase

    val trackers = androidx.lifecycle.d1_2(context.applicationContext, globalLib)
    val processor = LoadCallAction(context.applicationContext, configuration, globalLib, dao)

    val systemScheduler = SystemJobScheduler(context, dao, configuration)

    // SystemJobService is enabled here so that the system scheduler listed below can have its jobs
    // run.
    SystemJobService::class.java.let {
        ComponentEnabler.setComponentEnabled(context, it, true)
    }
    Logger.get().debug(
        EmptyDiffCallback.TAG,
        "Created SystemJobScheduler and enabled SystemJobService"
    )
    // The system scheduler comes first, followed by the local scheduler, which shares the same
    // processor and executor.
    val schedulers = listOf<AppSettings>(
        systemScheduler,
        LocalScheduler(context, configuration, trackers, processor, WorkLauncher(processor, globalLib), globalLib)
    )

    return ApiService(context.applicationContext, configuration, globalLib, dao, schedulers, processor, trackers)
}
