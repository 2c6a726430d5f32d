/*
 * Declares the Retrofit service for the health report endpoints. Each method posts a form-encoded
 * body to a report path and returns an RxJava 1 Observable of WebData around the parsed report.
 * Methods come in pairs: one sends only the session, and the other adds a userId field. The
 * current, daily, monthly and yearly groups differ only in path, in the time, date, month or year
 * field, and in the report kind preset in reportTypes. The sess field defaults to
 * SleepingApp.getSess(), which Kotlin evaluates anew on every call, so each request carries
 * whatever session that call returns at that moment.
 */
package com.calrorix.sleeping.retrofit.api

import com.calrorix.sleeping.baseapp.SleepingApp
import com.calrorix.sleeping.entity.AvgSleepingData
import com.calrorix.sleeping.entity.BloodPressureReport
import com.calrorix.sleeping.entity.BloodSugarData
import com.calrorix.sleeping.entity.CurrentData
import com.calrorix.sleeping.entity.CurrentSugerReport
import com.calrorix.sleeping.entity.ExerciseReport
import com.calrorix.sleeping.entity.HealthData
import com.calrorix.sleeping.entity.HealthTypeData
import com.calrorix.sleeping.entity.HeartrateReport
import com.calrorix.sleeping.entity.SleepingReport
import com.calrorix.sleeping.entity.WebData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * Retrofit builds the implementation at runtime from these annotations. Because every method
 * returns rx.Observable, the Retrofit instance that creates this interface needs an RxJava 1 call
 * adapter, and its converter must resolve the nested WebData generic types declared here.
 */
interface HomePageApi {

    //获取报表：类型（心率、血压、血糖、运动心率、睡眠）配置
    @FormUrlEncoded
    @POST("report/types")
    fun reportTypes(
        @Field("sess") session: String = SleepingApp.getSess()
    ): Observable<WebData<HealthTypeData>>

    /**
     * Posts to the same endpoint as the overload above, with a userId field added. userId has no
     * default and follows the defaulted session, so a caller passing only a user writes
     * reportTypes(userId = id). A single positional String would select the other overload and be
     * sent as sess.
     */
    @FormUrlEncoded
    @POST("report/types")
    fun reportTypes(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("userId") userId: String
    ): Observable<WebData<HealthTypeData>>


    //获取最新报表数据（支持同时获取多种类型数据）:
    //获取最新报表数据，type如下：
    // @param reportType    [心率:heartrate] [睡眠:sleeping]
    // [血压:blood_pressure] [血糖:blood_sugar] [运动检测:exercise]
    // example （["heartrate","sleeping","blood_pressure","blood_sugar","exercise"]）
    @FormUrlEncoded
    @POST("report/current")
    fun currentHeartrate(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]"
    ): Observable<WebData<CurrentData<HeartrateReport>>>

    /**
     * The reportTypes value is a JSON array literal sent as one form field, so form encoding puts
     * ["heartrate"] on the wire as %5B%22heartrate%22%5D. Retrofit parses the response into
     * CurrentData<HeartrateReport> whatever reportTypes string is passed.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentHeartrate(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]", @Field("userId") userId: String
    ): Observable<WebData<CurrentData<HeartrateReport>>>

    /**
     * Latest sleeping report for the session user. It sends exactly the same fields as the first
     * sleepDetail overload; only the method name differs.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentSleeping(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]"
    ): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Sleeping counterpart with userId. As in the other pairs, userId must be named, as in
     * currentSleeping(userId = id), or come after explicit session and reportType values.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentSleeping(@Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("userId") userId: String
    ): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Latest blood pressure report. The default reportTypes is ["blood_pressure"], and the body is
     * read as CurrentData<BloodPressureReport>.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodPressure(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]"
    ): Observable<WebData<CurrentData<BloodPressureReport>>>

    /**
     * Blood pressure latest report for the given userId. The form matches the overload above plus
     * the userId field.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodPressure(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",  @Field("userId") userId: String
    ): Observable<WebData<CurrentData<BloodPressureReport>>>

    /**
     * Latest blood sugar report, wrapped as CurrentData<CurrentSugerReport>. This differs from the
     * daily, monthly and yearly sugar methods, which put BloodSugarData directly inside WebData.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]"
    ): Observable<WebData<CurrentData<CurrentSugerReport>>>

    /**
     * Blood sugar latest report for a given userId. The same naming rule applies: callers that
     * skip session and reportType must pass userId by name.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",  @Field("userId") userId: String
    ): Observable<WebData<CurrentData<CurrentSugerReport>>>

    /**
     * Latest exercise report, with reportTypes defaulting to ["exercise"].
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentExercise(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]"
    ): Observable<WebData<CurrentData<ExerciseReport>>>

    /**
     * Exercise latest report for a given userId, posted to the same report/current path.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentExercise(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("userId") userId: String
    ): Observable<WebData<CurrentData<ExerciseReport>>>

    //获取最新睡眠数据详情：（time 参数非必传）
    @FormUrlEncoded
    @POST("report/current")
    fun sleepDetail(@Field("sess") session: String = SleepingApp.getSess(),
                    @Field("reportTypes") reportType: String = "[\"sleeping\"]"): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Second sleepDetail overload. With three overloads sharing the defaulted leading fields,
     * sleepDetail() resolves to the first one. sleepDetail(userId = id) resolves to this one, and
     * adding time = t selects the next.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun sleepDetail(@Field("sess") session: String = SleepingApp.getSess(),
                    @Field("reportTypes") reportType: String = "[\"sleeping\"]",
                    @Field("userId") userId:String): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Here userId comes before time, the reverse of the WithTime overloads below. A positional
     * call must read sleepDetail(sess, types, id, t); both values are String, so swapping them
     * still compiles.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun sleepDetail(@Field("sess") session: String = SleepingApp.getSess(),
                    @Field("reportTypes") reportType: String = "[\"sleeping\"]",
                    @Field("userId") userId:String,
                    @Field("time") time: String
    ): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Sends sess, reportTypes and time with no userId, the same form as the first
     * currentSleepingWithTime overload. time is required and comes last, so a call that leaves
     * sess at its default must name it: sleepCurDetail(time = t).
     */
    @FormUrlEncoded
    @POST("report/current")
    fun sleepCurDetail(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("time") time: String
    ): Observable<WebData<CurrentData<SleepingReport>>>


    //按时间获取报表数据：（time 必传）
    //@param time：数据时间
    // @param reportTypes：[心率:heartrate] [睡眠:sleeping] [血压:blood_pressure] [血糖:blood_sugar] [运动检测:exercise]

    @FormUrlEncoded
    @POST("report/current")
    fun currentHeartrateWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]",
        @Field("time") time: String): Observable<WebData<CurrentData<HeartrateReport>>>

    /**
     * In this overload time precedes userId. The call currentHeartrateWithTime(s, r, t, id) fills
     * both fields correctly. Swapping the last two would send the user id as the time with no
     * compile error, since both are String.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentHeartrateWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]",
        @Field("time") time: String, @Field("userId") userId:String): Observable<WebData<CurrentData<HeartrateReport>>>


    /**
     * Sleeping report at a given time for the session user. time has no default, so it must be
     * named when sess and reportType are left out.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentSleepingWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("time") time: String
    ): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Sleeping report at a given time for another user, with time before userId in positional
     * calls.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentSleepingWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]",
        @Field("time") time: String, @Field("userId") userId:String): Observable<WebData<CurrentData<SleepingReport>>>

    /**
     * Blood pressure report at a given time. The body is parsed as
     * CurrentData<BloodPressureReport>, like the latest-report variant.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodPressureWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",
        @Field("time") time: String
    ): Observable<WebData<CurrentData<BloodPressureReport>>>

    /**
     * Blood pressure at a given time for a userId. The trailing field order is time, then userId.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodPressureWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",
        @Field("time") time: String, @Field("userId") userId:String
    ): Observable<WebData<CurrentData<BloodPressureReport>>>

    /**
     * Blood sugar at a given time. It keeps the CurrentData<CurrentSugerReport> shape of the
     * latest-report sugar method, not BloodSugarData.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodSugerWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",
        @Field("time") time: String
    ): Observable<WebData<CurrentData<CurrentSugerReport>>>

    /**
     * Blood sugar at a given time for a userId, with time passed before userId.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentBloodSugerWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",
        @Field("time") time: String, @Field("userId") userId:String
    ): Observable<WebData<CurrentData<CurrentSugerReport>>>


    /**
     * Exercise report at a given time for the session user.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentExerciseWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("time") time: String
    ): Observable<WebData<CurrentData<ExerciseReport>>>

    /**
     * Exercise report at a given time for a userId. Like every WithTime overload here, it sends
     * time ahead of userId.
     */
    @FormUrlEncoded
    @POST("report/current")
    fun currentExerciseWithTime(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]",
        @Field("time") time: String, @Field("userId") userId:String
    ): Observable<WebData<CurrentData<ExerciseReport>>>


    //获取每日报表数据：（支持同时获取多种类型数据）
    //@param reportTypes：[心率:heartrate] [睡眠:sleeping] [血压:blood_pressure] [血糖:blood_sugar] [运动检测:exercise]
    // @param date：获取日期

    @FormUrlEncoded
    @POST("report/daily")
    fun dailyHeartrate(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]", @Field("date") date: String
    ): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Each daily method posts to report/daily with a required date field, and HealthData is typed
     * to the method's report kind. In this userId overload, date comes before userId.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyHeartrate(@Field("sess") session: String = SleepingApp.getSess(),
                       @Field("reportTypes") reportType: String = "[\"heartrate\"]",
                       @Field("date") date: String, @Field("userId") userId:String): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Daily sleeping data for the session user. Name the date argument when sess and reportType
     * keep their defaults.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailySleeping(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("date") date: String
    ): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Daily sleeping data for another user, read as HealthData<SleepingReport>.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailySleeping(@Field("sess") session: String = SleepingApp.getSess(),
                      @Field("reportTypes") reportType: String = "[\"sleeping\"]",
                      @Field("date") date: String, @Field("userId") userId:String): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Daily blood pressure data, read as HealthData<BloodPressureReport>.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyBloodPressure(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]", @Field("date") date: String
    ): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * Daily blood pressure for a userId, with the date field ahead of userId.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyBloodPressure(@Field("sess") session: String = SleepingApp.getSess(),
                           @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",
                           @Field("date") date: String, @Field("userId") userId:String): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * The daily blood sugar result is WebData<BloodSugarData> rather than HealthData, so callers
     * handle it apart from the other daily kinds. The monthly and yearly sugar methods return the
     * same shape.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]", @Field("date") date: String
    ): Observable<WebData<BloodSugarData>>

    /**
     * Daily blood sugar for a userId, still parsed as BloodSugarData.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyBloodSuger(@Field("sess") session: String = SleepingApp.getSess(),
                        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",
                        @Field("date") date: String, @Field("userId") userId:String): Observable<WebData<BloodSugarData>>

    /**
     * Daily exercise data, read as HealthData<ExerciseReport>.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyExercise(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("date") date: String
    ): Observable<WebData<HealthData<ExerciseReport>>>

    /**
     * Daily exercise for a userId, with the date field before userId.
     */
    @FormUrlEncoded
    @POST("report/daily")
    fun dailyExercise(@Field("sess") session: String = SleepingApp.getSess(),
                      @Field("reportTypes") reportType: String = "[\"exercise\"]",
                      @Field("date") date: String, @Field("userId") userId:String): Observable<WebData<HealthData<ExerciseReport>>>


    //近七日平均睡眠
    @FormUrlEncoded
    @POST("report/seven-days/sleeping/avg")
    fun avgSleeping(@Field("sess") session: String = SleepingApp.getSess()):Observable<WebData<AvgSleepingData>>

    /**
     * No reportTypes field is sent here. The path alone selects sleeping over seven days, so only
     * sess and the optional userId vary between the two avgSleeping overloads.
     */
    @FormUrlEncoded
    @POST("report/seven-days/sleeping/avg")
    fun avgSleeping(@Field("sess") session: String = SleepingApp.getSess(),
                    @Field("userId") userId:String):Observable<WebData<AvgSleepingData>>

    //获取每月报表数据：（支持同时获取多种类型数据）
    //@param reportTypes：[心率:heartrate] [睡眠:sleeping] [血压:blood_pressure] [血糖:blood_sugar] [运动检测:exercise]
    // @param month：获取月份

    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyHeartrate(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]", @Field("month") month: String
    ): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Each monthly method posts to report/monthly with a required month field and the same
     * HealthData or BloodSugarData shapes as the daily group. In this overload, month comes before
     * userId.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyHeartrate(@Field("sess") session: String = SleepingApp.getSess(),
                         @Field("reportTypes") reportType: String = "[\"heartrate\"]",
                         @Field("month") month: String, @Field("userId") userId:String): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Monthly sleeping data for the session user.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlySleeping(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("month") month: String
    ): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Monthly sleeping data for a userId, read as HealthData<SleepingReport>.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlySleeping(@Field("sess") session: String = SleepingApp.getSess(),
                        @Field("reportTypes") reportType: String = "[\"sleeping\"]",
                        @Field("month") month: String, @Field("userId") userId:String): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Monthly blood pressure data for the session user.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyBloodPressure(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]", @Field("month") month: String
    ): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * Monthly blood pressure for a userId, with month passed before userId.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyBloodPressure(@Field("sess") session: String = SleepingApp.getSess(),
                             @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",
                             @Field("month") month: String, @Field("userId") userId:String): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * Monthly blood sugar, returned as WebData<BloodSugarData> like the daily sugar call.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]", @Field("month") month: String
    ): Observable<WebData<BloodSugarData>>

    /**
     * Monthly blood sugar for a userId, with the same BloodSugarData result.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",
        @Field("month") month: String, @Field("userId") userId:String
    ): Observable<WebData<BloodSugarData>>

    /**
     * Monthly exercise data, read as HealthData<ExerciseReport>.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyExercise(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("month") month: String
    ): Observable<WebData<HealthData<ExerciseReport>>>

    /**
     * Monthly exercise for a userId, with month before userId.
     */
    @FormUrlEncoded
    @POST("report/monthly")
    fun monthlyExercise(@Field("sess") session: String = SleepingApp.getSess(),
                        @Field("reportTypes") reportType: String = "[\"exercise\"]",
                        @Field("month") month: String, @Field("userId") userId:String): Observable<WebData<HealthData<ExerciseReport>>>


    //获取每年报表数据：（支持同时获取多种类型数据）
    //@param reportTypes：[心率:heartrate] [睡眠:sleeping] [血压:blood_pressure] [血糖:blood_sugar] [运动检测:exercise]
    // @param year：获取年份
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyHeartrate(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"heartrate\"]", @Field("year") year: String
    ): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Each yearly method posts to report/yearly with a required year field. In this overload, year
     * precedes userId, so a positional call reads yearlyHeartrate(s, r, y, id).
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyHeartrate(@Field("sess") session: String = SleepingApp.getSess(),
                        @Field("reportTypes") reportType: String = "[\"heartrate\"]",
                        @Field("year") year: String, @Field("userId") userId:String): Observable<WebData<HealthData<HeartrateReport>>>

    /**
     * Yearly sleeping data for the session user.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlySleeping(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"sleeping\"]", @Field("year") year: String
    ): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Yearly sleeping data for a userId, read as HealthData<SleepingReport>.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlySleeping(@Field("sess") session: String = SleepingApp.getSess(),
                       @Field("reportTypes") reportType: String = "[\"sleeping\"]",
                       @Field("year") year: String, @Field("userId") userId:String): Observable<WebData<HealthData<SleepingReport>>>

    /**
     * Yearly blood pressure data for the session user.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyBloodPressure(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_pressure\"]", @Field("year") year: String
    ): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * Yearly blood pressure for a userId, with year before userId.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyBloodPressure(@Field("sess") session: String = SleepingApp.getSess(),
                            @Field("reportTypes") reportType: String = "[\"blood_pressure\"]",
                            @Field("year") year: String, @Field("userId") userId:String): Observable<WebData<HealthData<BloodPressureReport>>>

    /**
     * Yearly blood sugar, returned as WebData<BloodSugarData> like the daily and monthly sugar
     * calls.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyBloodSuger(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"blood_sugar\"]", @Field("year") year: String
    ): Observable<WebData<BloodSugarData>>

    /**
     * Yearly blood sugar for a userId, with the same BloodSugarData result.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyBloodSuger(@Field("sess") session: String = SleepingApp.getSess(),
                         @Field("reportTypes") reportType: String = "[\"blood_sugar\"]",
                         @Field("year") year: String, @Field("userId") userId:String): Observable<WebData<BloodSugarData>>

    /**
     * Yearly exercise data, read as HealthData<ExerciseReport>.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyExercise(
        @Field("sess") session: String = SleepingApp.getSess(),
        @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("year") year: String
    ): Observable<WebData<HealthData<ExerciseReport>>>

    /**
     * Yearly exercise for a userId. Callers leaving sess and reportType at their defaults must
     * name both year and userId.
     */
    @FormUrlEncoded
    @POST("report/yearly")
    fun yearlyExercise(@Field("sess") session: String = SleepingApp.getSess(),
                       @Field("reportTypes") reportType: String = "[\"exercise\"]", @Field("year") year: String, @Field("userId") userId:String): Observable<WebData<HealthData<ExerciseReport>>>

}
