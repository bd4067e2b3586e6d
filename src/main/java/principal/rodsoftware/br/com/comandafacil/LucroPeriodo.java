package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.Adapter.CabecalhoPedido_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;

/**
 * Screen that lists the orders of a date range and sums their value and profit in the footer.
 * Dates travel as dd-MM-yyyy text in the two fields and are parsed back from that text whenever
 * they are needed.
 */
public class LucroPeriodo extends AppCompatActivity {

    //LISTVIEW
    ListView listLucro_Lista;

    //CAMPOS DE TEXTO - DATAS
    TextView campoLucro_DatIni, campoLucro_DatFim;

    //LAYOUT QUE GUARDA AS DATAS
    LinearLayout layoutLucro_DatIni, layoutLucro_DatFim,
                    layoutLucro_Pes;

    //DIALOGOS
    ProgressDialog load;

    //RODAPÉ
    TextView campoLucro_QtdVendas, campoLucro_Lucro, campoLucro_TotalVendido;

    /**
     * The default range is the last 31 days, today included: the start is today minus 30 and the
     * end is today.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucro_periodo);

        //INSTANCIANDO OS LAYOUT
        layoutLucro_DatIni = (LinearLayout)findViewById(R.id.layoutLucro_DatIni);
        layoutLucro_DatFim = (LinearLayout)findViewById(R.id.layoutLucro_DatFim);
        layoutLucro_Pes = (LinearLayout)findViewById(R.id.layoutLucro_Pes);

        //INSTANCIANDO LISTVIEW
        listLucro_Lista = (ListView)findViewById(R.id.listLucro_Lista);

        //INSTANCIANDO OS CAMPOS DE TEXTO - DATAS
        campoLucro_DatIni = (TextView)findViewById(R.id.campoLucro_DatIni);
        campoLucro_DatFim = (TextView)findViewById(R.id.campoLucro_DatFim);

        //INSTANCIANDO CAMPOS DE TEXTO
        campoLucro_DatIni = (TextView)findViewById(R.id.campoLucro_DatIni);

        //RODAPE
        campoLucro_QtdVendas = (TextView)findViewById(R.id.campoLucro_QtdVendas);
        campoLucro_Lucro = (TextView)findViewById(R.id.campoLucro_Lucro);
        campoLucro_TotalVendido = (TextView)findViewById(R.id.campoLucro_TotalVendido);

        //SETANDO PRIMEIRA DATA( 30 DIAS ANTES DE HOJE)
        String Primeira_Data = getDataPersonalizada(-30);
        campoLucro_DatIni.setText(Primeira_Data); //DATA INICIAL

        //SETANDO PRIMEIRA DATA(DATA FINAL É A DATA ACTUAL)
        campoLucro_DatFim.setText(getDataAtual()); //DATA FINAL

        //EVENTOS DOS CAMPOS DE DATAS
        layoutLucro_DatIni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //DATA INICIAL SETADO
                showSelecionar_Data(campoLucro_DatIni.getText().toString(), "INICIAL");
            }
        });

        layoutLucro_DatFim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //DATA FINAL
                showSelecionar_Data(campoLucro_DatFim.getText().toString(), "FINAL");
            }
        });

        //BOTAO PESQUISAR
        layoutLucro_Pes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //INICIANDO THREAD QUE PEGA LISTA DE DATAS NECESSARIAS
                Thread_GerarDatas(campoLucro_DatIni.getText().toString(),
                                campoLucro_DatFim.getText().toString());
            }
        });

    }//FIM DO ONCREATE

    /**
     * Builds one dd-MM-yyyy string per day from DataInicial to DataFinal, then queries each day's
     * orders on a background thread and hands the merged list to MontarListView on the UI thread.
     * If the start is after the end, no day is queried and the no-sales message appears.
     */
    private void Thread_GerarDatas(final String DataInicial, final String DataFinal){
        //MOSTRANDO DIALOGO DE PROGRESSO
        load = ProgressDialog.show(LucroPeriodo.this, "Aguarde...", "Gerando lista das datas!", false, true);
        load.setIcon(R.mipmap.ic_launcher);
        // Not cancelable, so the dialog stays up until the final post dismisses it.
        load.setCancelable(false);
        load.show();

        //HANDLER PARA ATUALIZAR A TELA A PARTIR DA THREAD
        final Handler handler = new Handler();

        // The handler belongs to the thread that called this method, the UI thread, from a click.
        // Everything posted to it may touch views; this runnable itself must not touch them.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                //NUMERO DE DIAS RELATIVO AO DIA DE HOJE
                int ND_i = ( DiferencaDatas(DataInicial, getDataAtual()) * -1 ) + 1; //INICIO
                int ND_f = ( DiferencaDatas(DataFinal, getDataAtual()) * -1 ) + 1; //FINAL
                //CRIANDO UMA LISTA QUE ARMAZENA AS DATAS QUE DEVEM SER REALIZADAS BUSCAS NO BANCO DE DADOS
                List<String> ListaDatas = new ArrayList<String>();
                String DataAnterior = "";
                // Inclusive at both ends.
                for ( int x = ND_i; x <= ND_f; x++ ){
                    // An offset that formats to the same day as the previous offset is added only
                    // once, so no day is queried twice.
                    if ( !DataAnterior.equals(getDataPersonalizada(x)) ){ //DIAS NÃO É REPETIDO NA LISTA
                        ListaDatas.add(getDataPersonalizada(x)); //INSERIR A DATA NA LISTA DE BUSCAS AO BANCO DE DADOS
                        // A copy of x, because the posted runnable needs an effectively final
                        // value.
                        final int finalX = x;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //MSG PARA MOSTRAR QUAL DATA FOI GERADA
                                load.setMessage("Data: " + getDataPersonalizada(finalX));
                            }
                        });
                    }
                    // Updated on every offset, whether added or not, so the comparison is always
                    // with the offset just before.
                    DataAnterior = getDataPersonalizada(x);
                }//FIM DO FOR QUE GERA AS DATAS

                //CRIANDO UMA LISTA QUE VAI ARMAZENAR TODOS OS PEDIDOS ENCONTRADOS NO PERIODO
                List<Cabecalho_Pedido> Lista_Cab_Pedidos = new ArrayList<>();

                //INSTANCIANDO CABECALHO_PEDIDO, PARA REALIZAR PESQUISAS NO BANCO DE DADOS
                CabecalhoPedidoDAO Cab_PedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());

                //REALIZANDO A PESQUISA PEGANDO OS PEDIDOS DE CADA DIA
                for ( int x = 0; x < ListaDatas.size(); x++ ){
                    // The same copy of x. The message may show after the loop has already moved
                    // on, since posts run later.
                    final int finalX = x;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //MSG PARA MOSTRAR QUAL DIA ESTA PESQUISANDO
                            load.setMessage("Procurando no dia: " + ListaDatas.get(finalX));
                        }
                    });
                    //PESQUISANDO OS PEDIDOS DO DIA
                    List<Cabecalho_Pedido> Lista_Cab_Pedidos_DATA =
                            Cab_PedidoDAO.Lista_Cabecalho_DATA(ListaDatas.get(x));
                    //COLOCANDO TODOS OS PEDIDOS RETORNADOS EM UMA LISTA UNICA
                    for ( int i = 0; i < Lista_Cab_Pedidos_DATA.size(); i++ ){
                        // Orders keep the day order of ListaDatas and, within a day, the order the
                        // DAO returned.
                        Lista_Cab_Pedidos.add(Lista_Cab_Pedidos_DATA.get(i));
                    }
                }
                //MOSTRANDO OS PEDIDOS NA LISTA
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted last, so it runs after every progress message queued above.
                        MontarListView(Lista_Cab_Pedidos);
                        load.dismiss();
                    }
                });
            }
        };
        new Thread(r).start();
    }//FIM DO THREAD_GERARDATAS()


    /**
     * An empty list also shows the no-sales warning. It still resets the adapter and footer, so
     * the results of an earlier search are cleared.
     */
    public void MontarListView( List<Cabecalho_Pedido> Lista ){
        if ( Lista.size() <= 0 ){
            show_MensagemAviso_SemVendas("Nenhuma venda encontrada!", "Não foi encontrada nenhuma venda dentro do período selecionado.");
            CabecalhoPedido_Adapter adapter = new CabecalhoPedido_Adapter(this, Lista);
            listLucro_Lista.setAdapter(adapter);
            //MONTAR RODAPE
            MostrarRodape(Lista);
        }else{
            CabecalhoPedido_Adapter adapter = new CabecalhoPedido_Adapter(this, Lista);
            listLucro_Lista.setAdapter(adapter);
            //MONTAR RODAPE
            MostrarRodape(Lista);
        }
    }//FIM DO MONTARLISTVIEW()

    //MONTAR RODAPE
    private void MostrarRodape(List<Cabecalho_Pedido> Lista){
        //EXTRAINDO OS TOTAIS
        Double TotalVendido = 0.0;
        Double Lucro = 0.0;

        //SOMANDO OS TOTAIS DE TODAS AS VENDAS
        for (int x = 0; x < Lista.size(); x++){
            // An empty list leaves both sums at zero, so the footer shows "0 Venda(s)" and zero in
            // both money fields.
            TotalVendido +=  Lista.get(x).getTotal();
            Lucro += Lista.get(x).getLucro();
        }

        //MOSTRANDO VALORES NO CAMPOS
        campoLucro_QtdVendas.setText( String.valueOf(Lista.size()) + " Venda(s)" );
        // The currency symbol and separators follow the device's default locale.
        campoLucro_TotalVendido.setText( FormatoMoeda(TotalVendido) );
        campoLucro_Lucro.setText( FormatoMoeda(Lucro) );

    }//FIM DO MOSTRAR RODAPE

    /**
     * Shows the order's ID as a toast; Cab must not be null.
     */
    public void SetarCabecalhoSelecionado(Cabecalho_Pedido Cab){
        Toast.makeText(getApplicationContext(), Cab.getID().toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Gives callers outside the activity access to the result ListView.
     */
    public ListView getListaCabPedidos(){
        return listLucro_Lista;
    }


    //MENSAGEM DE AVISO
    private void show_MensagemAviso_SemVendas(String Titulo, String Msg){
        // A warning dialog with a transparent background and no title. It is not cancelable, so
        // only the OK button closes it.
        final Dialog dialog = new Dialog(LucroPeriodo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //INICIALIZANDO ELEMENTOS
        LinearLayout OK = (LinearLayout)dialog.findViewById(R.id.layoutMsgAviso_OK);
        //CAMPOS E TEXTOS
        TextView campoTitulo = (TextView)dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView)dialog.findViewById(R.id.campoMsgAviso_Msg);
        //SETANDO TEXTOS E VALORES
        campoTitulo.setText(Titulo);
        campoMsg.setText(Msg);
        //EVENTOS DOS BOTOES
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //MOSTRAR DIALOGO
        dialog.show();
    }

    //DIALOGO PARA ESCOLHER A DATA - ATUAL E ANTIGA
    private void showSelecionar_Data(String data, final String Inicial_Final){
        // data must be dd-MM-yyyy, the format the date fields hold.
        final Dialog dialog = new Dialog(LucroPeriodo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_alterar_data_nova_api);
        final DatePicker dateSelecionarData = (DatePicker)dialog.findViewById(R.id.dateSelecionarData);
        LinearLayout Definir = (LinearLayout)dialog.findViewById(R.id.layoutSelecionarData_Definir);
        //EXTRAINDO COMPONENTES DA DATA PASSADA
        //DATA PASSADA
        Date DataPassada = StringToData(data);
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so the value passes
        // straight through.
        Calendar c = Calendar.getInstance();
        c.setTime(DataPassada);
        //PASSANDO VALORES PARA OS CAMPOS DA DATA
        dateSelecionarData.init(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
                null);
        //EVENTO DO BOTAO DEFINIR (CONFIRMAR)
        Definir.setOnClickListener(new View.OnClickListener() {
            // Inicial_Final selects the field, "INICIAL" or "FINAL". Any other value leaves both
            // fields unchanged but still closes the dialog.
            @Override
            public void onClick(View v) {
                //EXTRAINDO TEXTO
                Date date = new Date();
                date.setTime(dateSelecionarData.getCalendarView().getDate());
                // This is the same pattern StringToData parses, so the chosen date can be read
                // back on the next search.
                SimpleDateFormat simpl = new SimpleDateFormat("dd-MM-yyyy");
                String Texto = simpl.format(date);
                //DEFININDO O TEXTO
                if ( Inicial_Final.equals("INICIAL") ){
                    //INICIAL
                    campoLucro_DatIni.setText(Texto); //SETAR A DATA NO CAMPO DE TEXTO
                }else if ( Inicial_Final.equals("FINAL") ){
                    //FINAL
                    campoLucro_DatFim.setText(Texto); //SETAR A DATA NO CAMPO DE TEXTO
                }
                //FECHAR O DIALOGO
                dialog.dismiss();
            }
        });
        //MOSTRAR O DIALOGO
        dialog.show();
    }

    //FORMATO DATA PERSONALIZADO PARA CALCULOS
    public String getDataPersonalizada(int Dia){
        //ATUAL DIA
        Date DiaAtual = new Date();
        // Today is rebuilt from its dd-MM-yyyy text so the time is midnight, and adding days never
        // carries the time of day. Dia = -30 gives the date 30 days before today; 0 gives today.
        Date DataMatriz = StringToData( getDataAtual() );

        Calendar cal = Calendar.getInstance();
        cal.setTime(DataMatriz);

        // Calendar rolls over month and year, so the first of a month minus 1 gives the last day
        // of the previous month.
        cal.add(Calendar.DATE, Dia); //SOMA O NUMERO DE DIAS A DATA DE HOJE
        DiaAtual = cal.getTime();
        //PREADRAO DE DATA DESEJADO
        SimpleDateFormat FormatoBR = new SimpleDateFormat("dd-MM-yyyy");
        String Data = FormatoBR.format(DiaAtual);
        return Data;
    }

    //FORMATO DATA ATUAL NO PADROW DD-MM-YYYY
    public String getDataAtual(){
        // Formatted in the device's default time zone.
        long data = System.currentTimeMillis();
        Date DataAtual = new Date(data);
        //PREADRAO DE DATA DESEJADO
        SimpleDateFormat FormatoBR = new SimpleDateFormat("dd-MM-yyyy");
        String Data = FormatoBR.format(DataAtual);
        return Data;
    }

    //STRING TO DATA
    public Date StringToData(String Texto){
        SimpleDateFormat formato = new SimpleDateFormat("dd-MM-yyyy");
        // Returns null when Texto is not dd-MM-yyyy; the error is only printed as a stack trace.
        Date Resultado = null;
        try{
            Resultado = formato.parse(Texto);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return  Resultado;
    }

    //FORMATAR MOEDA
    public String FormatoMoeda( Double Valor ){
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        String Texto = nf.format( Valor );
        return Texto;
    }

    //CALCULANDO DIFERENCA ENTRE DATAS
    public int DiferencaDatas(String DataPas, String DataAtual){
        //INICIALIZAR CAMPOS DE RECEBIMENTO
        Date solicitacao = new Date();
        Date atual = new Date();

        solicitacao = StringToData(DataPas); //STRING PARA DATE DO DIA PASSADO
        atual = StringToData(DataAtual); //STRING PARA DATE DO DIA ATUAL

        // Milliseconds are converted to whole days, rounded to the nearest day so that a day made
        // shorter or longer by a daylight-saving change still counts as one: yesterday gives 1 and
        // tomorrow gives -1.
        int days = (int) Math.round( (atual.getTime() - solicitacao.getTime()) / 1000.0 / 60 / 60 / 24 );

        // The +1 makes the same day count as 1. Thread_GerarDatas negates the result and adds its
        // own +1 to get back to an offset from today.
        return days + 1;
    }
}// FIM DA CLASSE PRINCIPAL
